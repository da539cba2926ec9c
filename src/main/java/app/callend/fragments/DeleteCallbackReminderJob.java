package app.callend.fragments;

import X7.B_2;
import app.callend.model.CallEndReminder;
import app.callend.util.CallEndUtils;

import android.content.Context;

/**
 * Deletes one stored reminder by its integer id. The uuid is not used here.
 */
@F7.e_2(c = "com.example.contacts.dialer.callend.fragments.CallEndReminderFragment$deleteCallbackReminder$1", f = "CallEndReminderFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteCallbackReminderJob extends F7.g_2 implements N7.p_2 {

    public final CallEndReminder reminder;

    public final CallEndReminderFragment fragment;

    public DeleteCallbackReminderJob(D7.e_2 continuation, CallEndReminder callEndReminder, CallEndReminderFragment callEndReminderFragment) {
        super(2, continuation);
        this.reminder = callEndReminder;
        this.fragment = callEndReminderFragment;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // Builds a fresh job through a for each run, then runs o on it.
        return ((DeleteCallbackReminderJob) a((D7.e_2) obj2, (B_2) obj)).o(z7.l_2.a);
    }

    @Override
    public final D7.e_2 a(D7.e_2 completion, Object obj) {
        // The new job carries the same reminder and fragment as this one.
        return new DeleteCallbackReminderJob(completion, this.reminder, this.fragment);
    }

    @Override
    public final Object o(Object obj) {
        z7.i.b(obj);
        CallEndReminder callEndReminder = this.reminder;
        CallEndReminderFragment callEndReminderFragment = this.fragment;
        // A reminder whose id is null is skipped, and nothing is deleted.
        Integer id = callEndReminder.id;
        if (id != null) {
            int intValue = id.intValue();
            // mContext is read when the job runs, not when it was created. If it is null at that
            // point, the throw below fires.
            Context context = callEndReminderFragment.mContext;
            if (context != null) {
                CallEndUtils.getDatabase(context).deleteReminder(intValue);
                return z7.l_2.a;
            }
            O7.j_2.g("mContext");
            throw null;
        }
        return z7.l_2.a;
    }
}
