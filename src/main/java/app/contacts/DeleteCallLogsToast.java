/*
 * Coroutine block that shows one string-resource toast with the stored context. invoke builds a
 * fresh instance through create, bound to the given continuation, and runs invokeSuspend on it at
 * once with Unit. The block never suspends, so the toast shows on whatever thread or dispatcher
 * runs it.
 */
package app.contacts;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ads2.AdsUtilsKt;

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt$deleteCallLogs$3", f = "ContactsExtensions.kt", l = {}, m = "invokeSuspend")
public final class DeleteCallLogsToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public DeleteCallLogsToast(Context context, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    public final Continuation create(Object value, Continuation completion) {
        // Each call returns a new instance, so one block object can be started more than once.
        return (Continuation) (new DeleteCallLogsToast(this.context, completion));
    }

    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((DeleteCallLogsToast) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, before any toast is shown.
        ResultKt.throwOnFailure(result);
        AdsUtilsKt.showToastRes(this.context, 2131951780);
        return Unit.INSTANCE;
    }
}
