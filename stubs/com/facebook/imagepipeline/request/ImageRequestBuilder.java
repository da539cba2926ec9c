// Stand-in for Fresco's ImageRequestBuilder (Fresco's pipeline does not run under Robolectric):
// collects what the code sets into an ImageRequest stand-in.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.RotationOptions;

public class ImageRequestBuilder {
    Uri sourceUri;
    ImageDecodeOptions imageDecodeOptions;
    RotationOptions rotationOptions;
    Postprocessor postprocessor;
    Priority priority;

    private ImageRequestBuilder() {
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.sourceUri = uri;
        return builder;
    }

    public ImageRequestBuilder setImageDecodeOptions(ImageDecodeOptions imageDecodeOptions) {
        this.imageDecodeOptions = imageDecodeOptions;
        return this;
    }

    public ImageRequestBuilder setRotationOptions(RotationOptions rotationOptions) {
        this.rotationOptions = rotationOptions;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    public ImageRequestBuilder setRequestPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Fields never set stay null; Fresco's builder starts from defaults, such as HIGH priority and
     * default decode options.
     */
    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
