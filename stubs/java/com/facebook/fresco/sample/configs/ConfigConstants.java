// Stand-in for the image library sample's configuration helper: builds the pipeline config, requests,
// controllers and hierarchies the app's adapters hand to InstrumentedDraweeView.
package com.facebook.fresco.sample.configs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.sample.instrumentation.InstrumentedDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;

public class ConfigConstants {
	/** Light grey shown in a cell until its image is loaded. */
	public static final int PLACEHOLDER_COLOR = 0xffe8e8e8;

	/** Nothing to prepare: the placeholder is a plain colour, not a resource. */
	public static void init(Resources resources) {
	}

	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
		return new ImagePipelineConfig();
	}

	public static ImageRequest getImageRequest(InstrumentedDraweeView view, String uri) {
		return ImageRequest.fromUri(uri);
	}

	public static DraweeController getDraweeController(final ImageRequest imageRequest, InstrumentedDraweeView view) {
		return new DraweeController() {
			@Override
			public ImageRequest getImageRequest() {
				return imageRequest;
			}
		};
	}

	public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context) {
		return new GenericDraweeHierarchy(new ColorDrawable(PLACEHOLDER_COLOR));
	}
}
