package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * Passes every value given to onSuccess on to the delegate's invoke, unchanged.
 */
public final class ForwardingSuccessListener implements OnSuccessListener {
    public final MultiActionFunction delegate;

    public ForwardingSuccessListener(MultiActionFunction multiActionFunction) {
        this.delegate = multiActionFunction;
    }

    /**
     * MainActivity's app-update check: the AppUpdateInfo goes to MultiActionFunction case 1.
     */
    public ForwardingSuccessListener(MainActivity mainActivity) {
        this(new MultiActionFunction(1, mainActivity));
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = MainActivity.currentFragmentName;
        this.delegate.invoke(obj);
    }
}
