/*
 * Checks runtime permissions and overlay access. requiredPermissions builds the list:
 * READ_PHONE_STATE, plus POST_NOTIFICATIONS on API 33 and later. hasRuntimePermissions passes that
 * list to hasPermissions. hasOverlayAccess combines the result with the draw-over-other-apps
 * setting unless the app is the default dialer. isSetDefaultShown reads a stored flag from the
 * shared preferences.
 */
package app.ads2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.contacts.DialerUtils;

import compat.BaseActivity;

public final class PermissionsKt {
    public static final ArrayList requiredPermissions() {
        ArrayList permissions = CollectionsKt.arrayListOf(new String[]{"android.permission.READ_PHONE_STATE"});
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }
        return permissions;
    }

    public static final boolean hasOverlayAccess(Context context) {
        // As default dialer the app counts as having access, without checking either the
        // permissions or the overlay setting.
        if (!DialerUtils.isDefaultDialer(context)) {
            return hasRuntimePermissions(context) && Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static final boolean hasRuntimePermissions(Context context) {
        ArrayList requiredPermissions = requiredPermissions();
        Object[] array = requiredPermissions.toArray(new String[0]);
        return hasPermissions(context, (String[]) Arrays.copyOf(array, array.length));
    }

    /**
     * Stops at the first denied permission. When no permissions are passed, it returns true.
     */
    public static final boolean hasPermissions(Context context, String... permissions) {
        Iterator iterator = ArraysKt.asList(permissions).iterator();
        while (iterator.hasNext()) {
            if (AdsUtilsKt.isPermissionDenied(context, (String) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isSetDefaultShown(BaseActivity baseActivity) {
        // Returns false when the flag was never stored.
        return AdsUtilsKt.getPrefs(baseActivity).getBoolean("is_set_default_shown", false);
    }
}
