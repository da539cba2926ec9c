/*
 * Keeps a relationship-validation result (relation, result and extras) and delivers it to the
 * session callback's onRelationshipValidationResult when the task is run, so the call can happen
 * on another thread.
 */
package app.customtabs;

import android.os.Bundle;

public final class RelationshipValidationTask implements Runnable {
    public final SessionCallbackStub connection;

    public final int relation;
    public final int result;

    public final Bundle extras;

    public RelationshipValidationTask(SessionCallbackStub connection,
                                      int relation, int result, Bundle extras) {
        this.connection = connection;
        this.relation = relation;
        this.result = result;
        this.extras = extras;
    }

    @Override
    public final void run() {
        var sessionCallback = connection.callback;
        sessionCallback.onRelationshipValidationResult(relation, result, extras);
    }
}
