/*
 * onClick switches on type. Only type 1 acts, and any other value returns with no effect. For type
 * 1 the target must be a CallEndCardsFragment whose activity is a CallEndedActivity, because both
 * are cast.
 */
package app.listeners;

import android.view.View;

import app.callend.fragments.CallEndCardsFragment;
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

/**
 * Type 1: the "Reminder" card of CallEndCardsFragment turns the call-ended screen to its reminder
 * page (page 2).
 */
public final class CardClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CardClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                CallEndCardsFragment fragment = (CallEndCardsFragment) this.target;
                CallEndedActivity activity = (CallEndedActivity) fragment.requireActivity();
                // Page indexes count from 0, so index 2 is the third page.
                activity.getBinding().viewPager.setCurrentItem(2);
                return;
            default:
                return;
        }
    }
}
