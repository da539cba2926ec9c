// Stand-in for Fresco's PipelineDraweeControllerBuilder (Fresco's pipeline does not run under
// Robolectric): builds a controller that holds the image request it was given.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        // Ignores oldController; Fresco reuses it instead of making a new controller.
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(imageRequest);
    }
}
