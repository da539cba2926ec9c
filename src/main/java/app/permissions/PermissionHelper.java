/*
 * Wraps EasyPermissions so every fragment request uses one request code.
 */
package app.permissions;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime-permission requests from fragments, through EasyPermissions with the request code 123
 * that the fragments' @AfterPermissionGranted methods wait for.
 */
public final class PermissionHelper {
    /**
     * Private so the class is only used through its static method.
     */
    private PermissionHelper() {
    }

    public static void requestPermissions(Fragment host, String rationale, String... permissions) {
        // Every request shares code 123, so the host cannot tell two requests apart by their code.
        EasyPermissions.requestPermissions(host, rationale, 123, permissions);
    }
}
