package com.selmevo.contacts.dialer.callend.worker;

import F.q_2;

import F7.e_2;
import F7.g_2;

import K3.hm;

import N7.p_2;

import app.ads2.AdsUtilsKt;

import X7.B_2;
import X7.C_2;
import X7.P_2;

import z7.i;
import z7.l_2;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.UUID;

import app.contacts.DialerUtils;

import app.reminder.ReminderDao;

import app.callend.util.CallEndUtils;

/**
 * Posts a reminder notification with the input message, then deletes the stored reminder tied to
 * this work request.
 */
public final class CallEndReminderWorker extends Worker {
    public final Context appContext;

    public CallEndReminderWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    @Override
    public ListenableWorker.a_2 doWork() {
        String message = getInputData().b("input_message");
        // Without "input_message", nothing is posted and no reminder row is deleted.
        if (message == null) return new ListenableWorker.a_2.a_3();

        // The channel has to exist on O and later before notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hm.e();
            NotificationChannel channel = d1.c_2.a();
            DialerUtils.getNotificationManager(appContext).createNotificationChannel(channel);
        }
        q_2 builder = new q_2(appContext, "callback_reminder_channel");
        builder.r = "reminder";
        builder.z.icon = 2131231090;
        builder.t = AdsUtilsKt.getColor(appContext, 2131099694);
        builder.e = q_2.c(message);
        // The fixed id 199 means a newer reminder replaces one that is still shown.
        DialerUtils.getNotificationManager(appContext).notify(199, builder.b());

        // The deletion is started only after the notification has been posted.
        L7.b_2.g(
                C_2.a(P_2.b),
                null,
                null,
                new RemoveReminderTask(null),
                3);
        return new ListenableWorker.a_2.c_2();
    }

    // Deletes the stored reminder that belongs to this work request
    @e_2(
            c = "com.selmevo.contacts.dialer.callend.worker.CallEndReminderWorker$doWork$1",
            f = "CallEndReminderWorker.kt",
            l = {},
            m = "invokeSuspend")
    final class RemoveReminderTask extends g_2 implements p_2 {

        RemoveReminderTask(D7.e_2 continuation) {
            super(2, continuation);
        }

        @Override
        public final D7.e_2 a(D7.e_2 continuation, Object obj) {
            return new RemoveReminderTask(continuation);
        }

        @Override
        public final Object l(Object object, Object object2) {
            return ((RemoveReminderTask) a((D7.e_2) object2, (B_2) object))
                    .o(l_2.a);
        }

        @Override
        public final Object o(Object object) {
            i.b(object);
            CallEndReminderWorker callEndReminderWorker = CallEndReminderWorker.this;
            ReminderDao reminderDao = CallEndUtils.getDatabase(callEndReminderWorker.appContext);
            UUID id = callEndReminderWorker.getId();
            // Rows are matched by this worker's UUID, so only the reminder scheduled for this
            // request is removed.
            reminderDao.deleteByWorkId(id);
            return l_2.a;
        }
    }
}
