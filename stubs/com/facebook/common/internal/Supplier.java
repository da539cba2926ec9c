// Stand-in for Fresco's Supplier (Fresco's pipeline does not run under Robolectric).
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
