/*
 * A Runnable that acts only for kind 3; any other kind runs and returns without effect.
 */
package navigation;

import android.app.Activity;

/**
 * Posted after an onboarding screen has started the next one. Kind 3 closes the screen that
 * posted it, so back does not return to it.
 */
public final class DelayedNavigation implements Runnable {
    public final int kind;
    public final Activity activity;

    public DelayedNavigation(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            // finish closes only the activity passed in, not the one it started.
            activity.finish();
        }
    }
}
