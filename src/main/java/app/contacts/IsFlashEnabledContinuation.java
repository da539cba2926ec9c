/*
 * Stores the resume state of the suspending DialerUtils.shouldFlash. Its contact, context and
 * flashFlag fields keep that function's values across a suspension. When resumed, it saves the
 * result, sets the sign bit of stateBits, and calls shouldFlash again with itself.
 */
package app.contacts;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.contacts.model.CallContact;

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt", f = "ContactsExtensions.kt", l = 1475, m = "isFlashEnabled")
public final class IsFlashEnabledContinuation extends ContinuationImpl {
    public CallContact contact;
    public Context context;
    public boolean flashFlag;
    public int stateBits;
    public Object result;

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // In the Kotlin coroutine pattern, the sign bit tells shouldFlash that it is resuming with
        // this saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return DialerUtils.shouldFlash(null, null, this);
    }

    // Unused entry point; always fails
    public IsFlashEnabledContinuation() {
        super((Continuation) null);
        throw null;
    }

    public IsFlashEnabledContinuation(Continuation completion) {
        super(completion);
    }
}
