/*
 * Routes a tap by the type code given at construction: code 0 starts the system dial screen from a
 * CallLogFragment's context, and any other code works on a RecentCallsFragment. Each branch casts
 * the fragment, so a code paired with the wrong fragment class throws ClassCastException on click.
 */
package app.callend.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialer.fragments.RecentCallsFragment;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CallActionListener implements View.OnClickListener {

    /** 0 opens the dialer; any other value switches the recents filter from missed to all. */
    public final int type;

    public final Fragment fragment;

    public CallActionListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment fragment = this.fragment;
        switch (type) {
            case 0:
                Context context = ((CallLogFragment) fragment).context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                try {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context
                    // is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) fragment;
                // Matching ignores case, so "MISSED" counts too; with any other filter the tap
                // changes nothing.
                if (StringsKt.equals(recentCallsFragment.filter, "missed", true)) {
                    recentCallsFragment.updateClearState(true);
                    recentCallsFragment.showClearButton = true;
                    recentCallsFragment.setFilter("all");
                    return;
                }
                return;
        }
    }
}
