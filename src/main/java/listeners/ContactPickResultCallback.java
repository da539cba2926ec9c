/*
 * Reacts to the return from the default-dialer request by checking the role itself instead of the
 * result code, so OK and cancelled results go through the same test.
 */
package listeners;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contacts.DialerUtils;
import app.dialer.fragments.RecentCallsFragment;

/**
 * Result of RecentCallsFragment's default-dialer request (kind 1). Once the app holds the dialer
 * role the empty state gives way to the call list: onViewCreated runs again, which registers the
 * observers and loads the calls with the saved filter. Without the role nothing changes.
 */
public final class ContactPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final RecentCallsFragment fragment;

    public ContactPickResultCallback(int kind, RecentCallsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        RecentCallsFragment fragment = this.fragment;
        View view = fragment.getView();
        // getView is null once the fragment's view is gone, and then nothing is rebuilt even with
        // the role granted; savedInstanceState is passed as null.
        if (view != null && DialerUtils.isDefaultDialer(fragment.mContext)) {
            fragment.onViewCreated(view, null);
        }
    }
}
