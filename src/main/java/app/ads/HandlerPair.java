/*
 * Bundles two handlers that the factory builds for a main and a second looper, a state listener,
 * and a counter that starts at zero.
 */
package app.ads;

import android.os.Looper;

public final class HandlerPair {
    public final LoopHandler mainHandler;
    public final LoopHandler secondHandler;
    public Integer counter;
    public final StateListener listener;

    public HandlerPair(Looper mainLooper, Looper secondLooper, LoopHandlerFactory handlerFactory, StateListener listener) {
        this.mainHandler = handlerFactory.createHandler(mainLooper, null);
        this.secondHandler = handlerFactory.createHandler(secondLooper, null);
        this.counter = 0;
        this.listener = listener;
    }
}
