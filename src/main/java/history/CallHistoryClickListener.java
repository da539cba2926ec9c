/*
 * Adds nothing to ActivityClickHandler beyond narrowing the constructor to a CallBlockerActivity;
 * all click handling lives in the base class.
 */
package history;

import app.ads.ActivityClickHandler;

import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

/**
 * CallBlockerActivity's row click handler for its CallHistoryAdapter: a row's unblock button
 * unblocks that number from this activity (see CallBlockerClickListener).
 */
public final class CallHistoryClickListener extends ActivityClickHandler {
    public CallHistoryClickListener(CallBlockerActivity activity) {
        super(activity);
    }
}
