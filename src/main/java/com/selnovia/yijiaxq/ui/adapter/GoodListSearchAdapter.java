/*
 * Fills one search-result list row per Good, reusing a ViewHolder cached in the view tag. A
 * created image view is inserted at index 0 of the inner LinearLayout on first inflation and found
 * again at that index on every bind. Each bind sets the badges, a second line that holds either
 * the sale period or the brand, the chosen price, the struck-through original price and the sold
 * count. It then loads the picture through the Fresco helpers into a fixed 75dp square.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.sample.configs.ConfigConstants;
import com.facebook.fresco.sample.instrumentation.InstrumentedDraweeView;
import com.facebook.fresco.sample.instrumentation.PerfListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.util.Utility;

import java.util.List;

import org.cj.comm.CommonUtils;

public class GoodListSearchAdapter extends AbstractAdapter{

	public GoodListSearchAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final Good good = (Good) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_good_list_search, null);
			((LinearLayout)v.findViewById(R.id.layout)).addView(createView(),0);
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
		
		// Both badges are set on every bind so recycled rows don't keep stale icons.
		hot_iv.setVisibility(good.getLevel() == 2 ? View.VISIBLE:View.GONE);
		rec_iv.setVisibility(good.getIs_recommend() == 1 ? View.VISIBLE:View.GONE);
		
		title.setText(good.getName());
		
		
		// This layout has no separate sale tip, so limit items reuse the spec line for the
		// yyyyMMdd date range rendered as MM月dd日-MM月dd日.
		if(good.getIs_limit() == 1)
			specs_v.setText(CommonUtils.formateDate(good.getS_ldate(), "yyyyMMdd", "MM月dd日")+"-"+
					CommonUtils.formateDate(good.getE_ldate(), "yyyyMMdd", "MM月dd日"));
		else
			specs_v.setText(good.getBrand());
		
		// is_limit 1 selects the limit price; any other value selects the current price.
		price_v.setText(good.getIs_limit() == 1?"￥" + good.getLimit_price():"￥"+good.getNow_price());
		oriprice_v.setText("￥"+ good.getOri_price());
		
		oriprice_v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
		// The sold count is passed as a format argument to the tx_also_sel string resource.
		s_sum.setText(context.getString(R.string.tx_also_sel, good.getSell_sum()));
		
		
		InstrumentedDraweeView iv = (InstrumentedDraweeView) ((LinearLayout)holder.getV().findViewById(R.id.layout)).getChildAt(0);
		
		// 75dp is converted to pixels by dip2px for both width and height, so the thumbnail keeps
		// the same size whatever the screen width.
		updateViewLayoutParams(iv, Utility.dip2px(context, 75), Utility.dip2px(context, 75));
		iv.initInstrumentation(good.getImg(), new PerfListener());
		final ImageRequest imageRequest = ConfigConstants.getImageRequest(iv, good.getImg());
		final DraweeController controller = ConfigConstants.getDraweeController(imageRequest, iv);
		iv.setController(controller);
		
		return v;
	}

}
