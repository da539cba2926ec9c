// Stand-in for Fresco's RotationOptions (Fresco's pipeline does not run under Robolectric): holds
// the forced angle; the only caller forces 0, so SimpleDraweeView's stand-in does not rotate.
package com.facebook.imagepipeline.common;

public class RotationOptions {
    private final int rotation;

    private RotationOptions(int rotation) {
        this.rotation = rotation;
    }

    public static RotationOptions forceRotation(int angle) {
        return new RotationOptions(angle);
    }

    public int getForcedAngle() {
        return rotation;
    }
}
