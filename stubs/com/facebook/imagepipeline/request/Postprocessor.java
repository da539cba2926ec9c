// Stand-in for Fresco's Postprocessor (Fresco's pipeline does not run under Robolectric): the type
// ImageRequestBuilder.setPostprocessor takes; SimpleDraweeView's stand-in runs BasePostprocessors.
package com.facebook.imagepipeline.request;

public interface Postprocessor {
    String getName();
}
