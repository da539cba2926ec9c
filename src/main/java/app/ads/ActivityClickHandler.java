/*
 * Plain holder with no behaviour; its final Activity field is set once and read by the click code.
 */
package app.ads;

import android.app.Activity;

/**
 * CallHistoryAdapter's click listener: holds the screen a row click acts on
 * (CallBlockerClickListener unblocks the row's number from it).
 */
public class ActivityClickHandler {
    public final Activity activity;

    public ActivityClickHandler(Activity activity) {
        this.activity = activity;
    }
}
