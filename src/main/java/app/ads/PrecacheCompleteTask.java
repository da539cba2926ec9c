/*
 * Runnable that, when run, builds a string map describing a finished precache (event name, source
 * URL, cached URL and total byte count) and hands it to CacheEventSource.dispatch with the stored
 * host.
 */
package app.ads;

import java.util.HashMap;

public final class PrecacheCompleteTask implements Runnable {
    public final String sourceUrl;
    public final String cachedUrl;
    public final int totalBytes;
    public final CacheEventSource host;

    public PrecacheCompleteTask(CacheEventSource host, String sourceUrl, String cachedUrl, int totalBytes) {
        this.sourceUrl = sourceUrl;
        this.cachedUrl = cachedUrl;
        this.totalBytes = totalBytes;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap data = new HashMap();
        data.put("event", "precacheComplete");
        data.put("src", this.sourceUrl);
        data.put("cachedSrc", this.cachedUrl);
        // The byte count is sent as text, so 2048 becomes "2048", keeping every map value a
        // string.
        data.put("totalBytes", Integer.toString(this.totalBytes));
        CacheEventSource.dispatch(this.host, data);
    }
}
