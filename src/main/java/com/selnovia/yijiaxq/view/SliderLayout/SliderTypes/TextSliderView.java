package com.selnovia.yijiaxq.view.SliderLayout.SliderTypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A slider page holding the image.
 */
public class TextSliderView extends BaseSliderView {

	public TextSliderView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		ImageView image = new ImageView(mContext);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bindEventAndShow(image, image);
		return image;
	}
}
