// Stand-in for Fresco's entry point (Fresco's pipeline needs native libraries that do not load
// under Robolectric): initialize keeps nothing, and controller builders are plain stand-ins.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private Fresco() {
    }

    /**
     * Empty here, whereas Fresco sets up its pipeline.
     */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
