/*
 * Animator listener that, when an animation ends without having been cancelled, passes the stored
 * menu view, translation and visibility back to the bar's G method, with false as the last
 * argument.
 */
package bottombar.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int translation;
    public final boolean visible;
    /**
     * Set on cancel and never reset, so once cancelled this instance ignores every later end.
     */
    public boolean cancelled;

    public MenuAnimListener(BottomAppBar bar, ActionMenuView menuView, int translation, boolean visible) {
        this.bar = bar;
        this.menuView = menuView;
        this.translation = translation;
        this.visible = visible;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            this.bar.G(this.menuView, this.translation, this.visible, false);
        }
    }
}
