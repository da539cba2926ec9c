/*
 * Both static methods return the same RoleManager request for ROLE_DIALER; create only forwards to
 * createRequestRoleIntent, so changing one changes both.
 */
package app.roles;

import android.app.role.RoleManager;
import android.content.Intent;

/**
 * The intent that asks the user to make this app the default dialer (the dialer role).
 */
public final class RoleIntentFactory {
    private RoleIntentFactory() {
    }

    public static Intent createRequestRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
    }

    public static Intent create(RoleManager roleManager) {
        return createRequestRoleIntent(roleManager);
    }
}
