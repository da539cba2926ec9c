/*
 * Deletes one reminder from the database as a coroutine body. DeleteReminderCallback launches it
 * on the IO dispatcher in the fragment's lifecycle scope, passing the reminder and the fragment.
 * invokeSuspend reads the reminder's id and the fragment's mContext and calls deleteById. A
 * reminder without an id is left alone.
 */
package app.callend.fragments;

import kotlinx.coroutines.CoroutineScope;
import app.tables.CallEndReminder;
import app.callend.util.CallEndUtils;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

@DebugMetadata(c = "com.example.contacts.dialer.callend.fragments.CallEndReminderFragment$deleteCallbackReminder$1", f = "CallEndReminderFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteCallbackReminderJob extends SuspendLambda implements Function2<Object, Object, Object> {

    // Carried unchanged into every copy made by create.
    public final CallEndReminder reminder;

    // Read only for its mContext when the body runs, not when the job is built.
    public final CallEndReminderFragment fragment;

    // A null continuation is passed on the first launch; create passes the real one.
    public DeleteCallbackReminderJob(Continuation continuation, CallEndReminder callEndReminder, CallEndReminderFragment callEndReminderFragment) {
        // The 2 is the arity: invoke takes a scope and a continuation.
        super(2, continuation);
        this.reminder = callEndReminder;
        this.fragment = callEndReminderFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh job through create for each run, then runs invokeSuspend on it.
        return ((DeleteCallbackReminderJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Copies both captured values into a new job bound to the given continuation.
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteCallbackReminderJob(completion, this.reminder, this.fragment);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming result is a failure, its exception is rethrown here before any deletion.
        ResultKt.throwOnFailure(obj);
        CallEndReminder callEndReminder = this.reminder;
        CallEndReminderFragment callEndReminderFragment = this.fragment;
        // A reminder with a null id has no row to delete, so the method returns without touching
        // the database.
        Integer id = callEndReminder.id;
        if (id != null) {
            int intValue = id.intValue();
            // mContext is read when the coroutine runs, not when it was launched. It has to be set
            // by then.
            Context context = callEndReminderFragment.mContext;
            if (context != null) {
                // The delete runs on the thread the job was launched on, which is the IO
                // dispatcher in DeleteReminderCallback.
                CallEndUtils.getDatabase(context).deleteById(intValue);
                return Unit.INSTANCE;
            }
            // With an id but no context, this throws UninitializedPropertyAccessException naming
            // "mContext".
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
