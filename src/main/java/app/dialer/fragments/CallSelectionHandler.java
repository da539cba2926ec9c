package app.dialer.fragments;

import android.content.Context;

import app.contacts.model.RecentCall;
import app.contacts.DialerUtils;

public final class CallSelectionHandler implements N7.l_2 {
    
    public final RecentFragment fragment;
    
    public CallSelectionHandler(RecentFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * value must be a RecentCall, or the cast throws. Its number goes to DialerUtils.callNumber,
     * and z7.l_2.a is always returned.
     */
    @Override
    public final Object g(Object value) {
        RecentCall recentCall = (RecentCall) value;
        Context context = fragment.context;
        DialerUtils.callNumber(context, recentCall.number, 6);
        return z7.l_2.a;
    }
}
