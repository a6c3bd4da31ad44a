/*
 * Binds each Msg in the list to a row that is inflated once and reused, showing a marker only when
 * the flag is "0", the date reformatted for display and the title.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Msg;

import java.util.List;

import org.cj.comm.CommonUtils;

public class YjMsgAdapter extends AbstractAdapter {
	public YjMsgAdapter(Context context, List<? extends Object> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Msg msg = (Msg) getItem(position);
		ViewHolder viewHolder;
		// A new row is inflated only when the list has none to recycle; its holder is stored in
		// the view tag so later calls skip the view lookups.
		if (v == null) {
			v = inflater.inflate(R.layout.item_msg_yj, null);
			viewHolder = new ViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}
		viewHolder.getTextView1().setVisibility(
				msg.getFlag().equals("0") ? View.VISIBLE : View.GONE);
		// The stored date is parsed as a 14-digit "yyyyMMddHHmmss" stamp and shown as "yyyy-MM-dd
		// HH:mm", dropping the seconds.
		viewHolder.getTextView2().setText(
				CommonUtils.formateDate(msg.getDate(), "yyyyMMddHHmmss",
						"yyyy-MM-dd HH:mm"));
		viewHolder.getTextView3().setText(msg.getTitle());
		return v;
	}
}
