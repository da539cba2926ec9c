/*
 * Log sink writing each message to the Android debug log under tag isoparser, as ownTag:message.
 */
package app.ads;

import android.util.Log;

public final class IsoParserLogger extends LogSink {
    public final String tag;

    public IsoParserLogger(String str) {
        super(12);
        this.tag = str;
    }

    @Override
    public final void log(String str) {
        String str2 = this.tag;
        Log.d("isoparser", str2 + ":" + str);
    }
}
