package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.ui.fragment.Trolley;

import java.util.List;

/**
 * Cart row: check box, image, name, price, stock and a -/count/+ stepper. Changes go to the host's
 * handler with the Trolley message codes: CHECK (obj true when every row is checked) after a check
 * box changes, NUM (obj the Good with its new buy_sum) after - or +, NUMSHOW (obj the row index)
 * when the count is tapped, OVERNUM (obj the Good) when + would reach the stock. In edit mode (the
 * host's delete mode) the stepper is hidden.
 */
public class TrolleyAdapter extends AbstractAdapter {

	/**
	 * While true, the stepper is hidden and only the check boxes act.
	 */
	boolean isEdit;

	public TrolleyAdapter(Context context, List<? extends Object> datas, Handler handler, boolean isEdit) {
		super(context, datas, handler);
		this.isEdit = isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		final Good good = (Good) getItem(position);
		ViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.item_trolley_good, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		final CheckBox box = holder.getCheckBox();
		box.setChecked(good.isCheck());
		// A click listener, not a change listener, so the setChecked above on a recycled row sends
		// no CHECK message.
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The box has already toggled when onClick runs, so this copies the new state into
				// the Good.
				good.setCheck(box.isChecked());
				handler.obtainMessage(Trolley.CHECK, isAllChecked()).sendToTarget();
			}
		});
		ImageLoader.getInstance().displayImage(good.getImg(), holder.getImageView(), options);
		holder.getTextView1().setText(good.getName());
		// is_limit 1 shows the limit price; any other value shows the current price.
		holder.getTextView2().setText("￥" + (good.getIs_limit() == 1 ? good.getLimit_price() : good.getNow_price()));
		holder.getTextView3().setText(context.getString(R.string.tx_hav_num, good.getInventory_sum()));
		holder.getTextView4().setText(String.valueOf(good.getBuy_sum()));

		holder.getLayout1().setVisibility(isEdit ? View.GONE : View.VISIBLE);
		// At a count of 1 the - button is disabled and the click checks again, so the count never
		// goes below 1.
		holder.getButton1().setEnabled(good.getBuy_sum() > 1);
		holder.getButton1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (good.getBuy_sum() > 1) {
					good.setBuy_sum(good.getBuy_sum() - 1);
					handler.obtainMessage(Trolley.NUM, good).sendToTarget();
				}
			}
		});
		holder.getButton2().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The hosts send a new count only while it stays within the stock, so + stops there
				// instead of leaving a count in the row that the server never got.
				if (good.getBuy_sum() + 1 > good.getInventory_sum()) {
					handler.obtainMessage(Trolley.OVERNUM, good).sendToTarget();
				} else {
					good.setBuy_sum(good.getBuy_sum() + 1);
					handler.obtainMessage(Trolley.NUM, good).sendToTarget();
				}
			}
		});
		holder.getTextView4().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the row position, not the Good; the host looks the row up itself.
				handler.obtainMessage(Trolley.NUMSHOW, position).sendToTarget();
			}
		});
		return v;
	}

	/**
	 * Walks the whole list, so an empty cart counts as all checked and the message carries true.
	 */
	boolean isAllChecked() {
		for (Object o : objects) {
			if (!((Good) o).isCheck()) {
				return false;
			}
		}
		return true;
	}
}
