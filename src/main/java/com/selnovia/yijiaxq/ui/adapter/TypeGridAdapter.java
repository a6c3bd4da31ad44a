/*
 * Binds each category in the list to a grid tile, loading the category's image into the tile's
 * image view and its name into the first text view. Recycled tiles reuse the ViewHolder kept in
 * their tag.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnovia.yijiaxq.bean.Type;

import java.util.List;

/**
 * Home category tile: the category's icon above its name. The host handles taps.
 */
public class TypeGridAdapter extends AbstractAdapter {

	public TypeGridAdapter(Context context, List<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Type type = (Type) getItem(position);
		ViewHolder holder;
		// A null convert view means there is no tile to recycle, so one is inflated and its holder
		// is stored as the tag for later reuse.
		if (v == null) {
			v = inflater.inflate(R.layout.item_main_type, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		ImageLoader.getInstance().displayImage(type.getImg(), holder.getImageView(), options);
		holder.getTextView1().setText(type.getName());
		return v;
	}
}
