/*
 * Builds a new Bundle holding a single string entry, through three interchangeable names.
 */
package bundles;

import android.os.Bundle;

/**
 * The one-entry analytics parameter bundles, e.g. bundleOf("item_name", "rate_app").
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * of and createBundle only forward to bundleOf, so all three give the same result.
     */
    public static Bundle of(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }
}
