// Stand-in for the drawee image library's entry point: the real one loads native decoders, which
// do not run here. Images are shown through the app's ImageLoader instead (see InstrumentedDraweeView).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
	private static volatile boolean initialized;

	public static void initialize(Context context) {
		initialize(context, null);
	}

	public static void initialize(Context context, ImagePipelineConfig config) {
		// Ignores both arguments; the real one builds the image pipeline from them.
		initialized = true;
	}

	public static boolean hasBeenInitialized() {
		return initialized;
	}

	/** Clears the initialised flag; drawee views keep working afterwards. */
	public static void shutDown() {
		initialized = false;
	}
}
