/*
 * Kotlin function that disconnects the telecom Call passed to it and returns Unit.
 */
package app.listeners;

import android.telecom.Call;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallDisconnectListener implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Call) obj).disconnect();
        return Unit.INSTANCE;
    }
}
