// R8 outline of the app (not a Mobile Ads class): the pre-NotificationChannel step, = compat.ChannelSupport.prepare().
package K3;

import compat.ChannelSupport;

public final class hm {
    private hm() {
    }

    /**
     * Only forwards to ChannelSupport.prepare, adding no arguments, result or handling.
     */
    public static void e() {
        ChannelSupport.prepare();
    }
}
