/*
 * Static holder that cannot be instantiated. enabled is a plain unsynchronized field, and reset()
 * leaves all stopping work to FlashController.stop().
 */
package adstate;

import flash.FlashController;

/**
 * The flash test's running state as FlashOnCallActivity reads it: enabled follows
 * FlashController.isFlashing (FlashController keeps the two in step), and reset() stops the test.
 */
public final class AdState {
    public static boolean enabled;

    private AdState() {
    }

    public static void reset() {
        FlashController.stop();
    }
}
