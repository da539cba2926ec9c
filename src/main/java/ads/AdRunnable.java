/*
 * Runnable that dispatches on a type code. Type 0 clears the shared app-open loading flag and asks
 * the AppOpenAdManager in target to load again with the Context in argument; other codes do
 * nothing.
 */
package ads;

import android.content.Context;

import com.selmevo.contacts.dialer.ads.app.ContactsApp;



public final class AdRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public AdRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // For type 0, target and argument must hold these types, or the casts throw
                // ClassCastException.
                ContactsApp.AppOpenAdManager manager = (ContactsApp.AppOpenAdManager) this.target;
                Context mContext = (Context) this.argument;
                ContactsApp.adState.isLoadingAd = false;
                manager.loadAd(mContext, false);
                break;
            default:
                break;
        }
    }
}
