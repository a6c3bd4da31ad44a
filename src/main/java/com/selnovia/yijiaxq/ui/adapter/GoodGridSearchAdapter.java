/*
 * Fills one search-result grid cell per Good. The first time a cell is built, it inflates the
 * layout, inserts a created image view at index 1 of the inner LinearLayout and stores a
 * ViewHolder in the view's tag; recycled cells reuse that holder. Each bind sets the badge and
 * sale-period visibility from the item's flags and picks the limit or current price. It then loads
 * the picture through the Fresco request and controller helpers into a square sized from the
 * screen width.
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
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.util.Utility;

import java.util.List;

import org.cj.comm.CommonUtils;

public class GoodGridSearchAdapter extends AbstractAdapter{

	
	public GoodGridSearchAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final Good good = (Good) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_good_grid_search, null);
			((LinearLayout)v.findViewById(R.id.layout)).addView(createView(),1);
			holder = new ViewHolder(v);
			// Keeping the holder in the tag lets the else branch recover it when the list hands
			// back a recycled cell.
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
		
		TextView sale_tip = holder.getTextView6();
		
		// Visibility is set for both outcomes on every bind, because a recycled cell may still
		// show badges from its previous item.
		hot_iv.setVisibility(good.getLevel() == 2 ? View.VISIBLE:View.GONE);
		rec_iv.setVisibility(good.getIs_recommend() == 1 ? View.VISIBLE:View.GONE);
		// The sale tip and the brand line are mutually exclusive: is_limit 1 shows the date range
		// and hides the brand, and any other value does the reverse.
		sale_tip.setVisibility(good.getIs_limit() == 1 ? View.VISIBLE:View.GONE);
		specs_v.setVisibility(good.getIs_limit() == 1 ? View.GONE:View.VISIBLE);
		
		title.setText(good.getName());
		specs_v.setText(good.getBrand());
		// With is_limit 1 and a limit price of "9.9" the text is "￥9.9"; otherwise the current
		// price is shown.
		price_v.setText(good.getIs_limit() == 1?"￥" + good.getLimit_price():"￥"+good.getNow_price());
		oriprice_v.setText("￥"+ good.getOri_price());
		
		// setFlags replaces the paint's whole flag set with strike-through alone.
		oriprice_v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
		s_sum.setText(context.getString(R.string.tx_also_sel, good.getSell_sum()));
		// Start and end dates are read as yyyyMMdd and rewritten as MM月dd日, then joined with a
		// hyphen.
		sale_tip.setText(CommonUtils.formateDate(good.getS_ldate(), "yyyyMMdd", "MM月dd日")+"-"+
				CommonUtils.formateDate(good.getE_ldate(), "yyyyMMdd", "MM月dd日"));
		
		
		
		InstrumentedDraweeView iv = (InstrumentedDraweeView) ((LinearLayout)holder.getV().findViewById(R.id.layout)).getChildAt(1);
		
		// Side length is (screen width − 15dp in px) / 2 with integer division; for example,
		// 1080px and 45px give 1035 / 2 = 517.
		updateViewLayoutParams(iv, (Config.getInstance().getSCREEN_WIDTH() - Utility.dip2px(context, 15))/2 , (Config.getInstance().getSCREEN_WIDTH() - Utility.dip2px(context, 15))/2);
		iv.initInstrumentation(good.getImg(), new PerfListener());
		final ImageRequest imageRequest = ConfigConstants.getImageRequest(iv, good.getImg());
		final DraweeController controller = ConfigConstants.getDraweeController(imageRequest, iv);
		// Setting a new controller on every bind replaces the request left over from the cell's
		// previous item.
		iv.setController(controller);
		
		return v;
	}

}
