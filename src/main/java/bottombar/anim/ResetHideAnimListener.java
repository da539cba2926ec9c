/*
 * Animator listener that sets the bar's r0 field to null when an animation ends; its start
 * callback does nothing.
 */
package bottombar.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ResetHideAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ResetHideAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Static field read; the value is not used.
        int i = BottomAppBar.B0;
        // Cleared only in onAnimationEnd, so r0 keeps its value for the whole run.
        bar.r0 = null;
    }
}
