// Stand-in for Fresco's request Priority (Fresco's pipeline does not run under Robolectric).
package com.facebook.imagepipeline.common;

public enum Priority {
    /**
     * Only HIGH here; Fresco also has LOW and MEDIUM.
     */
    HIGH
}
