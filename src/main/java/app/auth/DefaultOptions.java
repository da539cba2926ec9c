/*
 * Supplies an ApiOptions that holds no content. DEFAULT is a ready shared instance, and because
 * neither constructor stores anything, all instances are interchangeable.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

// Options that carry no values: every instance equals every other one and
// hashes to the same fixed value.
public final class DefaultOptions implements Api.ApiOptions {

    public static final DefaultOptions DEFAULT = new DefaultOptions(0);

    public DefaultOptions() {}

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DefaultOptions)) return false;
        // Each Objects.equal(null, null) is true, so any two DefaultOptions compare equal once the
        // type check passes.
        return Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash comes from a fixed array of four FALSE and five null slots, so every instance
        // gives the same value.
        Object[] values = new Object[9];
        Boolean unset = Boolean.FALSE;
        values[0] = unset;
        values[1] = unset;
        values[2] = null;
        values[3] = unset;
        values[4] = unset;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }

    public DefaultOptions(int ignored) {}
}
