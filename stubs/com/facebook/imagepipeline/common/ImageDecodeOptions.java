// Stand-in for Fresco's ImageDecodeOptions (Fresco's pipeline does not run under Robolectric): the
// bitmap configs from its builder; SimpleDraweeView's stand-in decodes with bitmapConfig.
package com.facebook.imagepipeline.common;

import android.graphics.Bitmap;

public class ImageDecodeOptions {
    public final Bitmap.Config bitmapConfig;
    public final Bitmap.Config animatedBitmapConfig;

    public ImageDecodeOptions(ImageDecodeOptionsBuilder<?> builder) {
        bitmapConfig = builder.bitmapConfig;
        animatedBitmapConfig = builder.animatedBitmapConfig;
    }
}
