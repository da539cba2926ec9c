/*
 * Stores the resume state of the suspending DialerUtils.deleteCallLogs. When resumed, it saves the
 * result, sets the sign bit of stateBits, and calls deleteCallLogs again with itself as the
 * continuation.
 */
package app.contacts;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.selmevo.contacts.dialer.extras.ContactsExtensionsKt", f = "ContactsExtensions.kt", l = 619, m = "deleteCallLogs")
public final class DeleteCallLogsContinuation extends ContinuationImpl {
	public int stateBits;
	public Object result;

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// In the Kotlin coroutine pattern, the sign bit tells deleteCallLogs that it is resuming
		// with this object rather than starting a new call.
		this.stateBits |= Integer.MIN_VALUE;
		return DialerUtils.deleteCallLogs(null, null, this);
	}

	// Unused entry point; always fails
	public DeleteCallLogsContinuation() {
		super((Continuation) null);
		throw null;
	}

	public DeleteCallLogsContinuation(Continuation completion) {
		super(completion);
	}
}
