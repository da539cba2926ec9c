/*
 * Given a CallEndReminder, cancels its scheduled WorkManager work by its workId and then launches
 * DeleteCallbackReminderJob to delete its row. Both steps are handed to background executors, and
 * invoke returns without waiting for either one.
 */
package app.callend.fragments;

import app.tables.CallEndReminder;

import android.content.Context;

import java.util.UUID;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Works as a one-argument function, so it can be passed where a reminder callback is expected.
 */
public final class DeleteReminderCallback implements Function1<Object, Unit> {

    public final CallEndReminderFragment fragment;

    /**
     * Holds the fragment whose context and lifecycle scope each deletion uses.
     */
    public DeleteReminderCallback(CallEndReminderFragment callEndReminderFragment) {
        this.fragment = callEndReminderFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Any argument that is not a CallEndReminder fails this cast. A null passes the cast and
        // is then rejected on the next line.
        CallEndReminder callEndReminder = (CallEndReminder) obj;
        Intrinsics.checkNotNullParameter(callEndReminder, "callbackReminder");
        CallEndReminderFragment callEndReminderFragment = this.fragment;
        // mContext must have been set by onAttach, or the method throws at the end without
        // cancelling or deleting anything.
        Context context = callEndReminderFragment.mContext;
        if (context != null) {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            // The cancel request is keyed by this UUID, which identifies the work scheduled for
            // this reminder.
            UUID id = callEndReminder.workId;
            // Fails with a NullPointerException if getInstance returned null, before a cancel task
            // is built.
            workManager.getClass();
            // cancel the scheduled work for this reminder, then delete it from storage
            CancelWorkRunnable cancelTask = CancelWorkRunnable.forId(id, workManager);
            // Cancelling is queued on WorkManager's task thread. It is not ordered against the
            // database delete launched next.
            workManager.getWorkTaskExecutor().executeOnTaskThread(cancelTask);
            // The delete runs on the IO dispatcher in the fragment's lifecycle scope, so it is
            // cancelled if that lifecycle is destroyed first.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(callEndReminderFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCallbackReminderJob(null, callEndReminder, callEndReminderFragment));
            return Unit.INSTANCE;
        }
        // Reached only when mContext is null; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }
}
