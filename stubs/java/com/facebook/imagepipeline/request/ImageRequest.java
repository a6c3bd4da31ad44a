// Stand-in for the image library's image request: holds the source address of one image.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {
	private final Uri sourceUri;

	private ImageRequest(Uri sourceUri) {
		this.sourceUri = sourceUri;
	}

	/** Returns null for a null or empty address, as there is nothing to load. */
	public static ImageRequest fromUri(String uri) {
		return uri == null || uri.length() == 0 ? null : fromUri(Uri.parse(uri));
	}

	public static ImageRequest fromUri(Uri uri) {
		return uri == null ? null : new ImageRequest(uri);
	}

	public Uri getSourceUri() {
		return sourceUri;
	}
}
