// Stand-in for Fresco's ImageDecodeOptionsBuilder (Fresco's pipeline does not run under
// Robolectric): holds the bitmap configs the code sets.
package com.facebook.imagepipeline.common;

import android.graphics.Bitmap;

public class ImageDecodeOptionsBuilder<T extends ImageDecodeOptionsBuilder> {
    Bitmap.Config bitmapConfig;
    Bitmap.Config animatedBitmapConfig;

    public T setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return self();
    }

    public T setAnimatedBitmapConfig(Bitmap.Config animatedBitmapConfig) {
        this.animatedBitmapConfig = animatedBitmapConfig;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
