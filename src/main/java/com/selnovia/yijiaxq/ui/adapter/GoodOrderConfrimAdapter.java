/*
 * Fills one order-confirmation row per Good, reusing a ViewHolder cached in the view tag. Each
 * bind shows the badges, name, brand with category, unit and original prices, the quantity, and a
 * line total rendered from an HTML string resource. The image is loaded through Universal Image
 * Loader with the inherited display options.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Const;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodOrderConfrimAdapter extends AbstractAdapter{

	public GoodOrderConfrimAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Good good = (Good) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_good_orderconfirm, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		
		ImageView hot_iv = holder.getImageView2();
		ImageView rec_iv = holder.getImageView3();
		
		TextView title = holder.getTextView1();
		TextView specs_v = holder.getTextView2();
		TextView price_v = holder.getTextView3();
		TextView oriprice_v = holder.getTextView4();
		TextView s_sum = holder.getTextView5();
		TextView buty_v = holder.getTextView6();
		
		hot_iv.setVisibility(good.getLevel() == 2 ? View.VISIBLE:View.GONE);
		rec_iv.setVisibility(good.getIs_recommend() == 1 ? View.VISIBLE:View.GONE);
		
		title.setText(good.getName());
		// The brand is followed by the category name in parentheses, e.g. "Brand(Fruit)".
		specs_v.setText(good.getBrand() + "("+good.getClass1_name()+")");
		price_v.setText(good.getIs_limit() == 1?"￥" + good.getLimit_price():"￥"+good.getNow_price());
		oriprice_v.setText("￥"+ good.getOri_price());
		// Line total = buy_sum × the price string parsed as float, with the limit price chosen
		// when is_limit is 1. For example, 3 × "12.5" gives 37.5, which is formatted by
		// Const.price_df and then parsed as HTML. A non-numeric price string makes parseFloat
		// throw NumberFormatException.
		s_sum.setText(Html.fromHtml(context.getString(R.string.tx_total_price,Const.price_df.format(good.getBuy_sum() * Float.parseFloat((good.getIs_limit() == 1?good.getLimit_price(): good.getNow_price()))))));
		// The quantity is shown as "x" plus the count, e.g. "x3".
		buty_v.setText("x" + good.getBuy_sum());
		ImageLoader.getInstance().displayImage(good.getImg(), holder.getImageView(), options);
		
		return v;
	}

}
