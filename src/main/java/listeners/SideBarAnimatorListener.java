/*
 * Holds no state of its own; the view's next draw reads the progress written here.
 */
package listeners;

import android.animation.ValueAnimator;

import com.selmevo.contacts.dialer.views.SideBarView;

/**
 * Moves the side bar's bubble with its animator: every frame stores the animated progress (0 hidden,
 * 1 fully out) and redraws the bar.
 */
public final class SideBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideBarView view;

    public SideBarAnimatorListener(SideBarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator fails
        // here with ClassCastException.
        view.animationProgress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
