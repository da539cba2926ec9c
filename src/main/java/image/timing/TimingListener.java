package image.timing;

import android.graphics.drawable.Animatable;

import drawee.ImageRequestListener;
import overlay.DebugOverlayDrawable;

public final class TimingListener extends ImageRequestListener {
    public long startTime;
    public DebugOverlayDrawable drawable;

    @Override
    public final void onRequestStart(String id) {
        startTime = System.currentTimeMillis();
    }

    /**
     * Measures wall-clock time since onRequestStart. drawable must be set before this runs, or the
     * field write throws NullPointerException.
     */
    @Override
    public final void onImageSet(String id, Object callerContext, Animatable animatable) {
        long elapsed = System.currentTimeMillis() - startTime;
        DebugOverlayDrawable d = drawable;
        d.loadTimeMs = elapsed;
        d.invalidateSelf();
    }
}
