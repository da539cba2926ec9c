// Stand-in for Fresco's DebugControllerOverlayDrawable (Fresco's pipeline does not run under
// Robolectric): takes the final image time and draws nothing.
package com.facebook.drawee.debug;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DebugControllerOverlayDrawable extends Drawable {
    public void onFinalImageSet(long finalImageTimeMs) {
    }

    /**
     * Draws nothing; Fresco's overlay draws image debugging details.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
