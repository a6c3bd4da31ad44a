/*
 * Lists cancellation reason strings with a checkbox in each row and checks only the row whose
 * position equals index. setIndex moves the check and redraws the list.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;

import java.util.List;

public class CancleReasonAdapter extends AbstractAdapter {
    /**
     * Defaults to 0, so the first reason is checked until setIndex is called.
     */
    int index=0;
    public CancleReasonAdapter(Context context, List<? extends Object> objects) {
        super(context, objects);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String item = (String) getItem(position);
        if(convertView==null) {
            convertView=inflater.inflate(R.layout.item_cancle_reason, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Both branches set the state, because a recycled row still carries the previous row's
        // check.
        if(position==index) {
        holder.getCheckBox().setChecked(true);
        }else {
            holder.getCheckBox().setChecked(false);
        }
        holder.getTextView1().setText(item);
        return convertView;
    }
}
