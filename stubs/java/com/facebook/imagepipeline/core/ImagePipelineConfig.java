// Stand-in for the image library's pipeline configuration: an opaque value handed to Fresco.initialize.
package com.facebook.imagepipeline.core;

/**
 * Empty and made with new here; the real config comes from newBuilder(context).build().
 */
public class ImagePipelineConfig {
}
