// Stand-in for Fresco's BasePostprocessor (Fresco's pipeline does not run under Robolectric): a
// subclass changes the decoded bitmap in place in process(Bitmap); SimpleDraweeView's stand-in
// hands it a mutable copy before showing it.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

public abstract class BasePostprocessor implements Postprocessor {
    @Override
    public String getName() {
        return "Unknown postprocessor";
    }

    public void process(Bitmap bitmap) {
    }
}
