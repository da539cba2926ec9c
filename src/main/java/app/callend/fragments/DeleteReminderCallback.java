package app.callend.fragments;

import app.callend.model.CallEndReminder;

import X7.P_2;

import android.content.Context;

import java.util.UUID;

/**
 * Takes a CallEndReminder, cancels its work by uuid, then hands the stored row to
 * DeleteCallbackReminderJob.
 */
public final class DeleteReminderCallback implements N7.l_2 {

    public final CallEndReminderFragment fragment;

    public DeleteReminderCallback(CallEndReminderFragment callEndReminderFragment) {
        this.fragment = callEndReminderFragment;
    }

    @Override
    public final Object g(Object obj) {
        // Throws ClassCastException if passed any other type.
        CallEndReminder callEndReminder = (CallEndReminder) obj;
        O7.j_2.e(callEndReminder, "callbackReminder");
        CallEndReminderFragment callEndReminderFragment = this.fragment;
        Context context = callEndReminderFragment.mContext;
        // mContext must already be set. Otherwise the throw below fires before anything is
        // cancelled or deleted.
        if (context != null) {
            f1.j_2 workManager = f1.j_2.b(context);
            UUID id = callEndReminder.uuid;
            workManager.getClass();
            // cancel the scheduled work for this reminder, then delete it from storage
            o1.a_2 cancelTask = new o1.a_2(workManager, id);
            workManager.d.a(cancelTask);
            // The cancel request is queued before the delete job is started. The method returns
            // without waiting for either to finish.
            L7.b_2.g(P5.a_2.e(callEndReminderFragment), P_2.b, null, new DeleteCallbackReminderJob(null, callEndReminder, callEndReminderFragment), 2);
            return z7.l_2.a;
        }
        O7.j_2.g("mContext");
        throw null;
    }
}
