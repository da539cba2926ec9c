/*
 * Coroutine block that asks the contact database for flash entries matching a phone number. It
 * returns a Boolean that is true when at least one entry is found. invoke builds a fresh instance
 * through create and runs invokeSuspend on it at once. The database call is made on whatever
 * dispatcher runs the block.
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

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt$isFlashContact$flag$1", f = "ContactsExtensions.kt", l = {}, m = "invokeSuspend")
public final class FlashContactCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String number;

    public FlashContactCheck(Context context, String number, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.number = number;
    }

    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new FlashContactCheck(this.context, this.number, completion));
    }

    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((FlashContactCheck) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the database is queried.
        ResultKt.throwOnFailure(result);
        // The result is boxed as a Boolean Object, as a suspend lambda's return value must be.
        return !DialerUtils
                .getContactDatabase(this.context)
                .getFlashByNumber(this.number)
                .isEmpty();
    }
}
