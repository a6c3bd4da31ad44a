package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Address;

import java.util.List;

/**
 * Contact picker row: name, phone and the full address, with a check mark on the selected row.
 */
public class SelLinkAdapter extends AbstractAdapter {
	/**
	 * Row shown as selected; 0 until setPos, matching the host's own default.
	 */
	int pos = 0;

	public SelLinkAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	/**
	 * Redraws at once so the mark moves; pos is not range-checked, so a value past the end leaves
	 * no row marked.
	 */
	public void setPos(int pos) {
		this.pos = pos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Address address = (Address) getItem(position);
		ViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.item_line_man, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Set on every bind, so a recycled row never keeps the mark of the row it showed before.
		holder.getCheckBox().setChecked(position == pos);
		holder.getTextView1().setText(address.getName());
		holder.getTextView2().setText(address.getTel());
		holder.getTextView3().setText(new StringBuilder().append(address.getCity_name()).append(address.getCounty_name())
				.append(address.getCommunity_name()).append(address.getAddress()));
		return v;
	}
}
