/*
 * Kotlin function that splits the telecom Call passed to it off its conference and returns Unit.
 */
package app.listeners;

import android.telecom.Call;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallSplitListener implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Call) obj).splitFromConference();
        return Unit.INSTANCE;
    }
}
