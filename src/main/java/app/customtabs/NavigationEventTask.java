/*
 * Keeps a navigation event's code and extras, then passes them unchanged to the session callback's
 * onNavigationEvent when run.
 */
package app.customtabs;

import android.os.Bundle;

public final class NavigationEventTask implements Runnable {
    public final SessionCallbackStub connection;
    public final int resultCode;
    public final Bundle extras;

    public NavigationEventTask(SessionCallbackStub connection, int resultCode,
                               Bundle extras) {
        this.connection = connection;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The callback is read at run time, not at construction.
        var sessionCallback = connection.callback;
        sessionCallback.onNavigationEvent(resultCode, extras);
    }
}
