package image.timing;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.debug.DebugControllerOverlayDrawable;

public final class TimingListener extends BaseControllerListener {
    public long startTime;
    public DebugControllerOverlayDrawable drawable;

    @Override
    public final void onSubmit(String id, Object callerContext) {
        startTime = System.currentTimeMillis();
    }

    /**
     * Measures wall-clock time since onSubmit. drawable must be set before this runs, or the
     * call on it throws NullPointerException.
     */
    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        long elapsed = System.currentTimeMillis() - startTime;
        DebugControllerOverlayDrawable d = drawable;
        d.onFinalImageSet(elapsed);
    }
}
