/*
 * Coroutine body that saves one flash-on-call entry to the contact database. The entry is built
 * from a known contact when there is one, and from the bare number otherwise. create makes a fresh
 * copy bound to a new continuation, and invoke chains create into invokeSuspend. invokeSuspend
 * then does the insert with no suspension point, so it finishes in one step.
 */
package app.listeners;

import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.contacts.model.FlashContact;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.selmevo.contacts.dialer.activities.FlashOnCallActivity$addNumberToDatabase$1", f = "FlashOnCallActivity.kt", l = {}, m = "invokeSuspend")
public final class AddNumberToDatabaseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Contact contact;
    public final FlashOnCallActivity activity;
    public final String number;

    public AddNumberToDatabaseTask(Contact contact, FlashOnCallActivity flashOnCallActivity, String str, Continuation<? super AddNumberToDatabaseTask> continuation) {
        super(2, (Continuation) continuation);
        this.contact = contact;
        this.activity = flashOnCallActivity;
        this.number = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddNumberToDatabaseTask(this.contact, this.activity, this.number, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddNumberToDatabaseTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any insert happens.
        ResultKt.throwOnFailure(obj);
        FlashOnCallActivity flashOnCallActivity = this.activity;
        Contact contact = this.contact;
        if (contact == null) {
            // With no contact, the number takes the name slot, with id 0 and an empty photo
            // string.
            DialerUtils.getContactDatabase(flashOnCallActivity).insert(new FlashContact(null, 0, this.number, ""));
        } else {
            // A known contact supplies its id, name and photo URI, and the number itself is not
            // stored.
            DialerUtils.getContactDatabase(flashOnCallActivity).insert(new FlashContact(null, contact.contactId, contact.name, contact.photoUri));
        }
        return Unit.INSTANCE;
    }
}
