/*
 * Hides the flash activity's floating action button when content scrolls down, and shows it when
 * scrolling up or when back at the top.
 */
package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

public final class FlashOnScrollListener implements View.OnScrollChangeListener {

    public final FlashOnCallActivity activity;

    public FlashOnScrollListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A 2-pixel margin ignores small jitter. For example, going from 100 to 101 changes
        // nothing, 100 to 103 hides the button and 100 to 97 shows it. Reaching scrollY 0 always
        // shows it.
        if (scrollY > oldScrollY + 2 && this.activity.getBinding().fab.isShown()) {
            this.activity.getBinding().fab.hide();
        }
        if (scrollY < oldScrollY - 2 && !this.activity.getBinding().fab.isShown()) {
            this.activity.getBinding().fab.show();
        }
        if (scrollY == 0) {
            this.activity.getBinding().fab.show();
        }
    }
}
