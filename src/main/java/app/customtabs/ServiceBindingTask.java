/*
 * Runnable that, when run, reads the callback of its SessionCallbackStub and does nothing else
 * with it.
 */
package app.customtabs;

import android.os.Bundle;

public final class ServiceBindingTask implements Runnable {
    public final SessionCallbackStub connection;

    public ServiceBindingTask(SessionCallbackStub connection, Bundle extras) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        var sessionCallback = connection.callback;

        // Fails fast when the session has no callback.
        sessionCallback.getClass();
    }
}
