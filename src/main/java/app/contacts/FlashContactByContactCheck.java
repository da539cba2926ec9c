/*
 * Coroutine block that asks the contact database for flash entries matching the contact's id and
 * the given key. It returns a Boolean that is true when at least one entry is found. invoke builds
 * a fresh instance through create and runs invokeSuspend on it at once. The database call is made
 * on whatever dispatcher runs the block.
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
import app.contacts.model.CallContact;

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt$isFlashContact$flag$2", f = "ContactsExtensions.kt", l = {}, m = "invokeSuspend")
public final class FlashContactByContactCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final CallContact contact;
    public final String key;

    public FlashContactByContactCheck(Context context, CallContact contact, String key, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.contact = contact;
        this.key = key;
    }

    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new FlashContactByContactCheck(this.context, this.contact, this.key, completion));
    }

    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((FlashContactByContactCheck) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the database is queried.
        ResultKt.throwOnFailure(result);
        // The result is boxed as a Boolean Object, as a suspend lambda's return value must be.
        return !DialerUtils
                .getContactDatabase(this.context)
                .getFlashByContact(this.contact.contactId, this.key)
                .isEmpty();
    }
}
