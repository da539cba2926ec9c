/*
 * prepare() reads and changes no state, so where or how often a caller runs it has no effect on
 * the channel built afterwards.
 */
package compat;

/**
 * The step CallReminderWorker (and, as K3.hm.e, PhoneStateReceiver and CallEndReminderWorker) runs
 * on API 26+ right before it builds its NotificationChannel. It was an R8 outline whose body did not
 * survive decompiling; nothing the callers do afterwards depends on it, so it does nothing here.
 */
public final class ChannelSupport {
    private ChannelSupport() {
    }

    public static void prepare() {
    }
}
