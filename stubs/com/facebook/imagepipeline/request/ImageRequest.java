// Stand-in for Fresco's ImageRequest (Fresco's pipeline does not run under Robolectric): holds the
// source URI and the options it was built with, which SimpleDraweeView's stand-in reads.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.RotationOptions;

/**
 * Keeps only five settings copied from the builder, unlike Fresco's ImageRequest, which also
 * carries resize options, the disk cache choice and other request options.
 */
public class ImageRequest {
    private final Uri sourceUri;
    private final ImageDecodeOptions imageDecodeOptions;
    private final RotationOptions rotationOptions;
    private final Postprocessor postprocessor;
    private final Priority priority;

    ImageRequest(ImageRequestBuilder builder) {
        sourceUri = builder.sourceUri;
        imageDecodeOptions = builder.imageDecodeOptions;
        rotationOptions = builder.rotationOptions;
        postprocessor = builder.postprocessor;
        priority = builder.priority;
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
    }

    public static ImageRequest fromUri(String uriString) {
        return uriString == null || uriString.length() == 0 ? null : fromUri(Uri.parse(uriString));
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ImageDecodeOptions getImageDecodeOptions() {
        return imageDecodeOptions;
    }

    public RotationOptions getRotationOptions() {
        return rotationOptions;
    }

    public Postprocessor getPostprocessor() {
        return postprocessor;
    }

    public Priority getPriority() {
        return priority;
    }
}
