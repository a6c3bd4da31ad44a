// Stand-in for the image library's drawee hierarchy: only carries the placeholder shown until an image arrives.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {
	private final Drawable placeholderImage;

	/**
	 * The real hierarchy is built by GenericDraweeHierarchyBuilder, not from a placeholder
	 * drawable.
	 */
	public GenericDraweeHierarchy(Drawable placeholderImage) {
		this.placeholderImage = placeholderImage;
	}

	public Drawable getPlaceholderImage() {
		return placeholderImage;
	}
}
