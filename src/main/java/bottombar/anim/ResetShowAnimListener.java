/*
 * Animator listener that sets the bar's s0 field to null when an animation ends; its start
 * callback does nothing.
 */
package bottombar.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ResetShowAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ResetShowAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Static field read; the value is not used.
        int i = BottomAppBar.B0;
        // Cleared only in onAnimationEnd, so s0 keeps its value for the whole run.
        bar.s0 = null;
    }
}
