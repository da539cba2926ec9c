/*
 * Runnable that acts on the index given at construction. Index 3 casts target to Activity and
 * finishes it, and any other index makes run() do nothing.
 */
package app.ads;

import android.app.Activity;

/**
 * Runnable picked by index. 3 finishes the activity passed as target (SplashActivity, once
 * OpenLanguageTask has started LanguageActivity, as the direct path does with finish()). No other
 * index is used.
 */
public final class IndexedRunnable implements Runnable {

    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        if (index == 3) {
            ((Activity) target).finish();
        }
    }
}
