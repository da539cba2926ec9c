package app.dialer.fragments;

import android.content.Context;

import app.contacts.model.RecentCall;
import app.contacts.DialerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallSelectionHandler implements Function1 {
    
    public final RecentCallsFragment fragment;
    
    public CallSelectionHandler(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * value must be a RecentCall, or the cast throws. Its number goes to DialerUtils.callNumber,
     * and Unit.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object value) {
        RecentCall recentCall = (RecentCall) value;
        Context context = fragment.context;
        DialerUtils.callNumber(context, recentCall.number, 6);
        return Unit.INSTANCE;
    }
}
