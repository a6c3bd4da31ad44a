/*
 * Fills one product grid cell per Good, reusing a ViewHolder cached in the view tag. A created
 * image view is inserted at index 0 of the inner LinearLayout on first inflation and fetched by
 * that index on each bind. Each bind sets the badges, swaps between the brand line and a
 * sale-period tip based on is_limit, shows the chosen and struck-through prices, and loads the
 * picture through the Fresco helpers. The picture is sized to a square of half the screen width
 * less 15dp.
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

public class GoodsGrdiAdapter extends AbstractAdapter{

	public GoodsGrdiAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Good good = (Good) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_good_grid, null);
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
		holder.getTextView5();
		TextView sale_tip = holder.getTextView6();
		
		hot_iv.setVisibility(good.getLevel() == 2 ? View.VISIBLE:View.GONE);
		rec_iv.setVisibility(good.getIs_recommend() == 1 ? View.VISIBLE:View.GONE);
		// is_limit 1 shows the sale tip and hides the brand; any other value hides the tip and
		// shows the brand, resetting recycled cells either way.
		sale_tip.setVisibility(good.getIs_limit() == 1 ? View.VISIBLE:View.GONE);
		specs_v.setVisibility(good.getIs_limit() == 1 ? View.GONE:View.VISIBLE);
		
		title.setText(good.getName());
		specs_v.setText(good.getBrand());
		// The limit price is used when is_limit is 1; otherwise the current price is used.
		price_v.setText(good.getIs_limit() == 1?"￥" + good.getLimit_price():"￥"+good.getNow_price());
		oriprice_v.setText("￥"+ good.getOri_price());
		
		// setFlags overwrites all paint flags with strike-through only.
		oriprice_v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
		
		// Dates arrive as yyyyMMdd and are shown as MM月dd日-MM月dd日.
		sale_tip.setText(CommonUtils.formateDate(good.getS_ldate(), "yyyyMMdd", "MM月dd日")+"-"+
				CommonUtils.formateDate(good.getE_ldate(), "yyyyMMdd", "MM月dd日"));
		
		InstrumentedDraweeView iv = (InstrumentedDraweeView) ((LinearLayout)holder.getV().findViewById(R.id.layout)).getChildAt(0);
		
		// Square side is (screen width − 15dp in px) / 2 with integer division, e.g. (720 − 30) /
		// 2 = 345.
		updateViewLayoutParams(iv, (Config.getInstance().getSCREEN_WIDTH() - Utility.dip2px(context, 15))/2 , (Config.getInstance().getSCREEN_WIDTH() - Utility.dip2px(context, 15))/2);
		iv.initInstrumentation(good.getImg(), new PerfListener());
		final ImageRequest imageRequest = ConfigConstants.getImageRequest(iv, good.getImg());
		final DraweeController controller = ConfigConstants.getDraweeController(imageRequest, iv);
		// Setting a fresh controller per bind drops the previous item's request on a recycled
		// cell.
		iv.setController(controller);
		
		return v;
	}

}
