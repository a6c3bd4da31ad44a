// Stand-in for the image library's drawee controller: tells a drawee view which image request to show.
package com.facebook.drawee.interfaces;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * The real interface has no getImageRequest.
 */
public interface DraweeController {
	/** The request this controller shows; null when the image address was empty. */
	ImageRequest getImageRequest();
}
