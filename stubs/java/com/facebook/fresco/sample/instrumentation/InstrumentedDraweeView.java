// Stand-in for the image library sample's instrumented drawee view: an ImageView that shows its
// controller's image by handing the address on to the app's ImageLoader, and reports to its PerfListener.
package com.facebook.fresco.sample.instrumentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Extends a plain ImageView, not a Fresco drawee view as the sample's class does, so the hierarchy
 * only supplies the placeholder.
 */
public class InstrumentedDraweeView extends ImageView {
	private final DisplayImageOptions options;
	private DraweeController controller;
	private String tag;
	private PerfListener perfListener;

	public InstrumentedDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(hierarchy.getPlaceholderImage())
				.showImageForEmptyUri(hierarchy.getPlaceholderImage())
				.showImageOnFail(hierarchy.getPlaceholderImage()).build();
	}

	/** Keeps the image address as a tag and the listener that load results are reported to. */
	public void initInstrumentation(String tag, PerfListener perfListener) {
		this.tag = tag;
		this.perfListener = perfListener;
	}

	public String getInstrumentationTag() {
		return tag;
	}

	public DraweeController getController() {
		return controller;
	}

	public void setController(DraweeController controller) {
		this.controller = controller;
		String uri = controller == null || controller.getImageRequest() == null ? null
				: controller.getImageRequest().getSourceUri().toString();
		final PerfListener listener = perfListener;
		// Universal Image Loader, not the Fresco pipeline, fetches and shows the image and drives
		// the listener.
		ImageLoader.getInstance().displayImage(uri, this, options, listener == null ? null : new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.reportStart();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.reportFailure();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.reportSuccess();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.reportCancellation();
			}
		});
	}
}
