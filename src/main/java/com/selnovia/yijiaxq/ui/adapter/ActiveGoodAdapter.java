/*
 * Shows one image per Active item. Each row holds a Fresco drawee view created in code and
 * inserted as the first child of the row's layout, sized to the full screen width by a third of
 * that width, and loaded from the item's image address.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.sample.configs.ConfigConstants;
import com.facebook.fresco.sample.instrumentation.InstrumentedDraweeView;
import com.facebook.fresco.sample.instrumentation.PerfListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selnovia.yijiaxq.bean.Active;
import com.selnovia.yijiaxq.config.Config;

import java.util.List;

public class ActiveGoodAdapter extends AbstractAdapter {

    public ActiveGoodAdapter(Context context, List<? extends Object> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Active item = (Active) getItem(position);
        // The drawee view is created only when a row is inflated. Recycled rows find it again as
        // child 0 of the same layout, so nothing may be inserted ahead of it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_active_good_img, null);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout);
            InstrumentedDraweeView imageView = createView();
            layout.addView(imageView,0);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InstrumentedDraweeView imageView = (InstrumentedDraweeView) ((LinearLayout)holder.getV().findViewById(R.id.layout)).getChildAt(0);
        // Height is one third of the width; for example, a 1080-pixel-wide screen gives a 1080 by
        // 360 view.
        updateViewLayoutParams(imageView, Config.getInstance().getSCREEN_WIDTH(), Config.getInstance().getSCREEN_WIDTH()/3);
        // Instrumentation and the controller are reset on every call, so a recycled view switches
        // to the new item's image instead of keeping the old one.
        imageView.initInstrumentation(item.getImg(),new PerfListener());
        ImageRequest imageRequest = ConfigConstants.getImageRequest(imageView, item.getImg());
        DraweeController draweeController = ConfigConstants.getDraweeController(imageRequest, imageView);
        imageView.setController(draweeController);


        return convertView;
    }

}
