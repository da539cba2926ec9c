package app.callend.fragments;

import X7.C_2;
import X7.P_2;

import app.contacts.model.RecentCall;

/** Handles a chosen recent call; an empty lookup key is passed on as null. */
public final class RecentCallHandler implements N7.l_2 {

    public final CallLogFragment fragment;

    public RecentCallHandler(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object g(Object obj) {
        // The argument must be a RecentCall with a non-null lookupKey, because length() is called
        // on it directly.
        RecentCall recentCall = (RecentCall) obj;
        O7.j_2.e(recentCall, "myRecentCall");
        String lookupKey = recentCall.lookupKey;
        if (lookupKey.length() == 0) {
            lookupKey = null;
        }
        L7.b_2.g(C_2.a(P_2.b), null, null, new OpenActivityLoader(lookupKey, this.fragment, recentCall, null), 3);
        return z7.l_2.a;
    }
}
