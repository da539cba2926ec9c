package app.customtabs;

import aidl.ICustomTabsService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import sessions.CustomTabsSession;

/**
 * Holds a bound Custom Tabs service and its component. Sessions are created through it.
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Method to retrieve the package name of the Custom Tabs Service that needs to be connected to.
     * @param context The {@link Context} used to get the PackageManager.
     * @return The Package name of the package to be used for Custom Tabs, or null if none is found.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();

        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<String> defaultHandlerPackageNames = new ArrayList<>();

        // Only the default handler is considered, so the list holds at most one package. With no
        // handler for http it stays empty.
        ResolveInfo defaultResolveInfo = pm.resolveActivity(activityIntent, 0);
        if (defaultResolveInfo != null) {
            String defaultBrowserPackage = defaultResolveInfo.activityInfo.packageName;
            defaultHandlerPackageNames.add(defaultBrowserPackage);
        }

        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");

        for (String packageName : defaultHandlerPackageNames) {
            serviceIntent.setPackage(packageName);
            // A package qualifies only if it also exports the Custom Tabs service action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return packageName;
            }
        }

        // From API 30, package visibility limits what resolve calls can see. Without a matching
        // <queries> entry both lookups can come back empty.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient",
                    "Unable to find any Custom Tabs packages, you may need to add a <queries> "
                            + "element to your manifest. See the docs for "
                            + "CustomTabsClient#getPackageName.");
        }

        return null;
    }

    /**
     * Creates a new session through the Custom Tabs service.
     * @param callback An instance of {@link CustomTabsCallback} to handle updates for the
     *                 created session.
     * @return The session object to use, or null if the session could not be created.
     */
    public final CustomTabsSession newSession(CustomTabsCallback callback) {
        // The stub wraps the callback so the service can deliver session events to it.
        var serviceCallback = new SessionCallbackStub(callback);
        try {
            // A false reply and a RemoteException both give null. A session is returned only when
            // the service accepted the stub.
            if (!service.newSession(serviceCallback)) return null;
        } catch (RemoteException e) {
            return null;
        }
        return new CustomTabsSession(service, serviceCallback, componentName);
    }
}
