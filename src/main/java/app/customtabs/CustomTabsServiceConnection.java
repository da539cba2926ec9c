/*
 * Turns a raw binder from a bound Custom Tabs service into a ServiceConnectionClient and hands it
 * to the subclass's onCustomTabsServiceConnected. applicationContext must be set before the system
 * reports the connection, or onServiceConnected throws.
 */
package app.customtabs;

import aidl.ICustomTabsService;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callbacks for service connection.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public Context applicationContext;


    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    public abstract void onCustomTabsServiceConnected(ServiceConnectionClient client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an "
                    + "applicationcontext has been provided.");
        }

        // Reads the stub's static field before the binder is resolved.
        int transactionCode = ICustomTabsService.Stub.TRANSACTION_CODE;
        ICustomTabsService binderService;
        // A null binder yields a client with a null service.
        if (service == null) {
            binderService = null;
        } else {
            // In the same process the binder returns the real implementation, which is used
            // directly. A remote binder yields no local interface, so calls go through a Proxy
            // that forwards them over the binder.
            IInterface localInterface = service.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof ICustomTabsService) {
                binderService = (ICustomTabsService) localInterface;
            } else {
                ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy();
                proxy.remote = service;
                binderService = proxy;
            }
        }

        var client = new ServiceConnectionClient(binderService, name);

        onCustomTabsServiceConnected(client);
    }

}
