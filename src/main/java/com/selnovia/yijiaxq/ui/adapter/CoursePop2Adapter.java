/*
 * Lists Type.Class_ entries by name in item_pop rows and colours one row red: the row at index
 * whose item id also equals the stored id. All other rows use the light black colour.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Type;

import java.util.List;

public class CoursePop2Adapter extends AbstractAdapter {
    /**
     * Holds the same context that the inherited field already stores.
     */
    Context context;
    int index;
    /**
     * setId only stores the value, so the new highlight appears on the next redraw, such as the
     * one setIndex triggers.
     */
    String id = "";

    public CoursePop2Adapter(Context context, List<? extends Object> objects) {
        super(context, objects);
        this.context = context;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Type.Class_ item = (Type.Class_) getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.getTextView1().setText(item.getName());
        // Both conditions must hold. For example, with index 2 and an id that belongs to the item
        // at position 5, no row turns red. Each branch sets a colour, so recycled rows lose any
        // old red.
        if (position == index && id.equals(item.getId())) {
            holder.getTextView1().setTextColor(context.getResources().getColor(R.color.red_bar));
        } else {
            holder.getTextView1().setTextColor(context.getResources().getColor(R.color.black_light));
        }
        return convertView;
    }
}
