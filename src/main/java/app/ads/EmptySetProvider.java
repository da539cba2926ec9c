/*
 * Provider that returns the shared immutable empty set from Collections on every call, after a
 * non-null check.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements Provider {
    @Override
    public final Object get() {
        Set sr = Collections.EMPTY_SET;
        Checks.notNull(sr);
        return sr;
    }
}
