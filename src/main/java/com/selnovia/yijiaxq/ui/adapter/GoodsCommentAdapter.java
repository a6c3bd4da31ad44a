/*
 * Lists the goods of an order for review, reusing a ViewHolder cached in the view tag. Each row
 * shows the name, brand and image. Depending on the comment flag, it shows either a done label or
 * a button; the button posts an ORDER_EVALUTE message carrying the Good to the handler passed in
 * by the owner.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Action;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsCommentAdapter extends AbstractAdapter{
	/**
	 * Target for the review-click messages; it is supplied by the constructor and used only from
	 * click listeners.
	 */
	Handler handler;
	public GoodsCommentAdapter(Context context, List<? extends Object> datas,Handler handler) {
		super(context, datas);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final Good good = (Good) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_good_comment, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		
		TextView title = holder.getTextView1();
		TextView brand_v = holder.getTextView2();
		
		title.setText(good.getName());
		brand_v.setText(good.getBrand() );
		
		ImageLoader.getInstance().displayImage(good.getImg(), holder.getImageView(), options);
		
		// Only the exact string "1" counts as already reviewed; any other value shows the review
		// button. A null flag would throw at equals.
		if(good.getIsComment().equals("1")){//已评价
			holder.getButton1().setVisibility(View.GONE);
			holder.getTextView3().setVisibility(View.VISIBLE);
		}else{//评价
			holder.getButton1().setVisibility(View.VISIBLE);
			// The listener is reattached on every bind and captures this row's final Good, so a
			// recycled row posts the item it currently shows.
			holder.getButton1().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					handler.obtainMessage(Action.ORDER_EVALUTE,good).sendToTarget();
				}
			});
			holder.getTextView3().setVisibility(View.GONE);
		}
		
		return v;
	}

}
