/*
 * Reports whether the calling app currently holds Android's dialer role.
 */
package app.contacts;

import android.app.role.RoleManager;

public final class DialerRole {
    public static boolean isDefaultDialer(RoleManager manager) {
        return manager.isRoleHeld(RoleManager.ROLE_DIALER);
    }
}
