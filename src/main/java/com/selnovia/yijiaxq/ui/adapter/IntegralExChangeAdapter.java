/*
 * Fills one points-exchange row per Good, reusing a ViewHolder cached in the view tag. It loads
 * the image through Universal Image Loader and sets the name, the required points and the item's
 * bk text.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 积分兑换适配器
 */
public class IntegralExChangeAdapter extends AbstractAdapter{

	public IntegralExChangeAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Good good = (Good) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_integral_exchange, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		ImageLoader.getInstance().displayImage(good.getImg(), holder.getImageView(), options);
		
		holder.getTextView1().setText(good.getName());
		// The point value is formatted into the tx_need_integral resource and then parsed as HTML,
		// so markup in that resource is rendered.
		holder.getTextView2().setText(Html.fromHtml(context.getString(R.string.tx_need_integral, good.getHava_point())));
		holder.getTextView3().setText(good.getBk());
		return v;
	}

}
