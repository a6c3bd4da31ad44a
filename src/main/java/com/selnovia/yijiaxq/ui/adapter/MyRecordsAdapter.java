/*
 * List adapter for browsing records in which each row is a Good bound through a reused ViewHolder.
 * setEdit switches every row's check box on or off at once by redrawing the list. The check box
 * only mirrors the Good's flag, so after changing a flag the host must refresh the list to see it.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnovia.yijiaxq.bean.Good;

import java.util.List;

/**
 * Browsing-record row: image, name, brand and prices as in the search list; in edit mode a check
 * box shows the good's check flag, which the host toggles on tap.
 */
public class MyRecordsAdapter extends AbstractAdapter {

	boolean isEdit = false;

	public MyRecordsAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Good good = (Good) getItem(position);
		ViewHolder holder;
		// Reuses the row and its holder when the list recycles a view. Every field is set below so
		// a recycled row keeps nothing from its earlier good.
		if (v == null) {
			v = inflater.inflate(R.layout.item_records, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.getCheckBox().setVisibility(isEdit ? View.VISIBLE : View.GONE);
		holder.getCheckBox().setChecked(good.isCheck());
		ImageLoader.getInstance().displayImage(good.getImg(), holder.getImageView(), options);
		holder.getTextView1().setText(good.getName());
		holder.getTextView2().setText(good.getBrand());
		// For example, with limit_price 9.9 and now_price 12 the row shows ￥9.9 only while
		// is_limit is 1, and ￥12 otherwise.
		holder.getTextView3().setText(good.getIs_limit() == 1 ? "￥" + good.getLimit_price() : "￥" + good.getNow_price());
		TextView oriprice_v = holder.getTextView4();
		oriprice_v.setText("￥" + good.getOri_price());
		// Strikes through the original price so it reads as the old price.
		oriprice_v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		return v;
	}
}
