/*
 * Fills one row per Address for choosing a location, reusing a ViewHolder cached in the view tag.
 * Only the first row shows the extra marker text, and each row shows the area, contact name and
 * phone.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Address;

import java.util.List;

public class LocChangeAdapter extends AbstractAdapter {

	public LocChangeAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Address address = (Address) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_loc_change, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		// The marker is toggled in both branches so a recycled first-row view does not keep it at
		// other positions.
		if(position == 0)
			holder.getTextView2().setVisibility(View.VISIBLE);
		else
			holder.getTextView2().setVisibility(View.GONE);
		// City, county and community names are appended with no separator between them.
		holder.getTextView1().setText(new StringBuilder().append(address.getCity_name()).append(address.getCounty_name()).append(address.getCommunity_name()));
		holder.getTextView3().setText(address.getName());
		holder.getTextView4().setText(address.getTel());
		return v;
	}
}
