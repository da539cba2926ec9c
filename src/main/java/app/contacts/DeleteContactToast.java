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

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt$deleteContact$2", f = "ContactsExtensions.kt", l = {}, m = "invokeSuspend")
public final class DeleteContactToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public DeleteContactToast(Context context, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    public final Continuation create(Object value, Continuation completion) {
        // Each call returns a new instance, so one block object can be started more than once.
        return (Continuation) (new DeleteContactToast(this.context, completion));
    }

    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((DeleteContactToast) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, before any toast is shown.
        ResultKt.throwOnFailure(result);
        AdsUtilsKt.showToastRes(this.context, 2131951782);
        return Unit.INSTANCE;
    }
}
