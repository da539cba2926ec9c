/*
 * Holds a value together with an Executor; both references are final.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class ExecutorPair {
    public final Object value;
    public final Executor executor;

    public ExecutorPair(Object v, Executor e) {
        this.value = v;
        this.executor = e;
    }
}
