package com.selnovia.yijiaxq.view.SliderLayout.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of a SliderLayout: an image loaded from a URL, with a placeholder for while it loads
 * or when it fails, and a click listener.
 */
public abstract class BaseSliderView {

	public enum ScaleType {
		/** stretched to the page */
		Fit
	}

	public interface OnSliderClickListener {
		void onSliderClick(BaseSliderView slider);
	}

	protected final Context mContext;
	private String url;
	private int emptyRes;
	private ScaleType scaleType = ScaleType.Fit;
	private OnSliderClickListener onSliderClickListener;

	protected BaseSliderView(Context context) {
		mContext = context;
	}

	public BaseSliderView image(String url) {
		this.url = url;
		return this;
	}

	/** drawable shown while loading, for an empty URL and on failure */
	public BaseSliderView empty(int resId) {
		emptyRes = resId;
		return this;
	}

	public BaseSliderView setScaleType(ScaleType type) {
		scaleType = type;
		return this;
	}

	public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
		onSliderClickListener = listener;
		return this;
	}

	/** the page view */
	public abstract View getView();

	/** shows the image in target and lets a click on v reach the listener */
	protected void bindEventAndShow(View v, ImageView target) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onSliderClickListener != null) {
					onSliderClickListener.onSliderClick(BaseSliderView.this);
				}
			}
		});
		if (scaleType == ScaleType.Fit) {
			target.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(emptyRes)
				.showImageForEmptyUri(emptyRes).showImageOnFail(emptyRes).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, target, options);
	}
}
