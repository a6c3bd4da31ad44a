/*
 * Lists Type entries by name in item_pop1 rows. The row at index gets a white background and every
 * other row gets the list_item_bg_1 drawable; setIndex moves the highlight and redraws.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Type;

import java.util.List;

public class CoursePopAdapter extends AbstractAdapter {
    Context context;
    /**
     * Defaults to 0, so the first row is white before any selection.
     */
    int index;

    public CoursePopAdapter(Context context, List<? extends Object> objects) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Type item = (Type)getItem(position);
        if(convertView==null) {
            convertView=inflater.inflate(R.layout.item_pop1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.getTextView1().setText(item.getName());
        // item_pop1 must contain layout_1, since getLayout1 returns null otherwise. Each branch
        // sets the background, so a recycled row that was white gets the drawable back.
        if(position==index) {
            holder.getLayout1().setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            holder.getLayout1().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_item_bg_1));
        }
        return convertView;
    }
}
