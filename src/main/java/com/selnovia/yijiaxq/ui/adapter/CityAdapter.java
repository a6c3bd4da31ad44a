/*
 * Shows each City's name in textView1 of the shared item_data row layout, reusing each row's
 * ViewHolder when the row is recycled.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.City;

import java.util.List;

public class CityAdapter extends AbstractAdapter {
    public CityAdapter(Context context, List<? extends Object> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The list must hold only City objects; any other type makes this cast throw
        // ClassCastException.
        City item = (City) getItem(position);
        if(convertView==null) {
            convertView=inflater.inflate(R.layout.item_data, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.getTextView1().setText(item.getName());
        return convertView;
    }
}
