/*
 * Stores the resume state of the suspending DialerUtils.deleteContact. When resumed, it saves the
 * result, sets the sign bit of stateBits, and calls deleteContact again with itself as the
 * continuation.
 */
package app.contacts;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt", f = "ContactsExtensions.kt", l = 631, m = "deleteContact")
public final class DeleteContactContinuation extends ContinuationImpl {
    public int stateBits;
    public Object result;

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // In the Kotlin coroutine pattern, the sign bit tells deleteContact that it is resuming
        // with this object, not starting afresh.
        this.stateBits |= Integer.MIN_VALUE;
        return DialerUtils.deleteContact(null, 0L, this);
    }

    // Unused entry point; always fails
    public DeleteContactContinuation() {
        super((Continuation) null);
        throw null;
    }

    public DeleteContactContinuation(Continuation completion) {
        super(completion);
    }
}
