/*
 * Carries an extra-callback event name and its extras, so the call to the session's callback can
 * be made later from run, on whichever thread runs the task.
 */
package app.customtabs;

import android.os.Bundle;

public final class ExtraCallbackTask implements Runnable {
    public final SessionCallbackStub connection;
    public final String eventName;
    public final Bundle extras;

    public ExtraCallbackTask(SessionCallbackStub connection, String eventName,
                             Bundle extras) {
        this.connection = connection;
        this.eventName = eventName;
        this.extras = extras;
    }

    @Override
    public final void run() {

        var connection = this.connection;
        var sessionCallback = connection.callback;
        sessionCallback.extraCallback(eventName, extras);
    }
}
