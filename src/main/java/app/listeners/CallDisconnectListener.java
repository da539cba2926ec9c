package app.listeners;

import android.telecom.Call;

import functions.Function1;
import stdlib.Unit;

/**
 * Takes a telecom Call and disconnects it; returns Unit to fit Function1.
 */
public final class CallDisconnectListener implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Call) obj).disconnect();
        return Unit.INSTANCE;
    }
}
