/*
 * Groups a view with its event sink, logger and clock; wrapSet builds a new Vt around whatever set
 * it is given on every call.
 */
package app.ads;

import android.view.View;

import java.util.Set;

public class ViewBundle {
    public final View view;
    public final Kn eventSink;
    public final Zr logger;
    public final oK clock;

    public ViewBundle(View view, Kn eventSink, Zr logger, oK clock) {
        this.view = view;
        this.eventSink = eventSink;
        this.logger = logger;
        this.clock = clock;
    }

    public Vt wrapSet(Set set) {
        return new Vt(set);
    }
}
