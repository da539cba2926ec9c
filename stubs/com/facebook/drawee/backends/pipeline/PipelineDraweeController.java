// Stand-in for Fresco's PipelineDraweeController (Fresco's pipeline does not run under
// Robolectric): holds the image request a SimpleDraweeView shows, for the view and for tests.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController implements DraweeController {
    private final ImageRequest imageRequest;

    PipelineDraweeController(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
