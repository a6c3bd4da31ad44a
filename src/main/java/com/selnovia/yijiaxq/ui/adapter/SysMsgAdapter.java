package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Msg;

import java.util.List;

import org.cj.comm.CommonUtils;

/**
 * System notice row, as YjMsgAdapter but on its own row layout: unread mark when the flag is "0",
 * the date, and the whole notice text (a tap only marks it read, so nothing else shows it).
 */
public class SysMsgAdapter extends AbstractAdapter {
	public SysMsgAdapter(Context context, List<? extends Object> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Msg msg = (Msg) getItem(position);
		ViewHolder viewHolder;
		if (v == null) {
			v = inflater.inflate(R.layout.item_msg_sys, null);
			viewHolder = new ViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}
		// Only the exact flag "0" shows the unread mark; any other value hides it, which also
		// resets a recycled row.
		viewHolder.getTextView1().setVisibility(
				msg.getFlag().equals("0") ? View.VISIBLE : View.GONE);
		// Reformats the stored "yyyyMMddHHmmss" stamp to minutes, so the seconds are dropped.
		viewHolder.getTextView2().setText(
				CommonUtils.formateDate(msg.getDate(), "yyyyMMddHHmmss",
						"yyyy-MM-dd HH:mm"));
		viewHolder.getTextView3().setText(msg.getTitle());
		return v;
	}
}
