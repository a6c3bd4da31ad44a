/*
 * Renders a list of Content parts. Type 1 is an image address, loaded into imageView1 with the
 * shared display options and logged; any other type is text shown in textView1.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Content;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodContentAdapter extends AbstractAdapter {
    public GoodContentAdapter(Context context, List<? extends Object> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Content item = (Content) getItem(position);
        ViewHolder holder = null;
        if(convertView==null) {
            convertView=inflater.inflate(R.layout.item_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The holder getters make their view visible again before it is used, so hiding the other
        // view is enough, even on a recycled row that last showed the other type.
        if(item.getType()==1) {
            holder.getTextView1().setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(item.getContent(),holder.getImageView(), options);
            MyApplication.get().getLogUtil().d(item.getContent());
        }else {
            holder.getImageView().setVisibility(View.GONE);
            holder.getTextView1().setText(item.getContent());
        }

        return convertView;
    }
}
