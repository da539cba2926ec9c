/*
 * Version checks for the running platform. isAtLeastS holds on API 31 and up, and also on API 30
 * preview builds whose codename sorts at or after "S". The static block queries SDK extension
 * versions, which the platform offers only from API 30.
 */
package compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public final class SdkVersions {
    // Queries the SDK extension versions once the platform supports them
    static {
        int i = Build.VERSION.SDK_INT;
        ExtensionVersions extensionVersions = ExtensionVersions.INSTANCE;
        if (i >= 30) {
            extensionVersions.getExtensionVersion(30);
        }
        if (i >= 30) {
            extensionVersions.getExtensionVersion(31);
        }
        if (i >= 30) {
            extensionVersions.getExtensionVersion(33);
        }
        if (i >= 30) {
            extensionVersions.getExtensionVersion(1000000);
        }
    }

    public static final boolean isAtLeastS() {
        int i = Build.VERSION.SDK_INT;
        // Example: SDK_INT 30 with codename "S" compares "S" with "S", giving 0, so it counts as
        // S; a release build on 30 has codename "REL" and gets false.
        return i >= 31 || (i >= 30 && !"REL".equals(Build.VERSION.CODENAME) && "S".toUpperCase(Locale.ROOT).compareTo(Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)) <= 0);
    }

    public static final class ExtensionVersions {
        public static final ExtensionVersions INSTANCE = new ExtensionVersions();

        public final int getExtensionVersion(int i) {
            return SdkExtensions.getExtensionVersion(i);
        }
    }
}
