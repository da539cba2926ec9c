package app.listeners;

import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * Passes every value given to b on to the delegate's g, unchanged.
 */
public final class ForwardingSuccessListener implements a4.f_2 {
    public final MultiActionFunction delegate;

    public ForwardingSuccessListener(MultiActionFunction multiActionFunction) {
        this.delegate = multiActionFunction;
    }

    @Override
    public final void b(Object obj) {
        String str = MainActivity.currentFragmentName;
        this.delegate.g(obj);
    }
}
