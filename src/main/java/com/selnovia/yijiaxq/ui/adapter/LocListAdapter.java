/*
 * Lists saved addresses, reusing a ViewHolder cached in the view tag. Each row shows the name,
 * phone and full address. The edit button, delete button and checkbox each post a message with the
 * row's Address to the handler given at construction. The checkbox is ticked only on the first
 * row.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.config.Action;

import java.util.List;

public class LocListAdapter extends AbstractAdapter{

	/**
	 * Receives the EDIT, DEL and 7 messages from row clicks; it must be non-null before any row is
	 * clicked.
	 */
	Handler handler;
	public LocListAdapter(Context context, List<? extends Object> datas,Handler handler) {
		super(context, datas);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final Address address = (Address) getItem(position);
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_loc, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		TextView name_v = holder.getTextView1();
		TextView tel_v = holder.getTextView2();
		TextView addr_v = holder.getTextView3();
		
		name_v.setText(address.getName());
		tel_v.setText(address.getTel());
		// The full address is city, county, community and street appended with no separators.
		addr_v.setText(new StringBuilder().append(address.getCity_name()).append(address.getCounty_name()).append(address.getCommunity_name()).append(address.getAddress()));
		
		// Listeners are replaced on every bind and capture the final address, so recycled rows
		// report the item they currently display.
		holder.getButton2().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				handler.obtainMessage(Action.EDIT, address).sendToTarget();
			}
		});
		holder.getButton1().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				handler.obtainMessage(Action.DEL, address).sendToTarget();
			}
		});
		holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The checkbox posts the literal message code 7 rather than an Action constant.
				handler.obtainMessage(7, address).sendToTarget();
			}
		});
		
		
		// The checked state is set from the position on every bind, so only position 0 is ticked
		// and recycled rows lose any earlier tick.
		if(position == 0)
			holder.getCheckBox().setChecked(true);
		else
			holder.getCheckBox().setChecked(false);
		return v;
	}

}
