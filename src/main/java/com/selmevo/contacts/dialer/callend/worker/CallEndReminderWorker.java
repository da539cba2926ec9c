/*
 * Posts a reminder notification titled with the work input input_message, then deletes the
 * reminder row tied to this work request's id on a background coroutine. A missing message fails
 * the work without notifying or deleting anything. Every reminder uses the fixed notification id
 * 199 on callback_reminder_channel, so a newer reminder replaces one still shown. The deletion
 * runs after the notification is posted and is not awaited before Success is returned.
 */
package com.selmevo.contacts.dialer.callend.worker;

import androidx.core.app.NotificationCompat;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import K3.hm;

import kotlin.jvm.functions.Function2;

import app.ads2.AdsUtilsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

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

public final class CallEndReminderWorker extends Worker {
    public final Context appContext;

    public CallEndReminderWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        String message = getInputData().getString("input_message");
        // Failure ends this work request without a retry, and the stored reminder row is left in
        // place.
        if (message == null) return new ListenableWorker.Result.Failure();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hm.e();
            // On O and later, the channel must exist before notify, or the notification is not
            // shown.
            NotificationChannel channel = d1.c_2.a();
            DialerUtils.getNotificationManager(appContext).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "callback_reminder_channel");
        builder.setCategory("reminder");
        builder.setSmallIcon(2131231090);
        builder.setColor(AdsUtilsKt.getColorCompat(appContext, 2131099694));
        builder.setContentTitle(message);
        // The fixed id 199 means only one reminder notification is visible at a time.
        DialerUtils.getNotificationManager(appContext).notify(199, builder.build());

        // The deletion runs in a new IO scope that nothing holds or awaits, so a failure there
        // does not change the Success returned below.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new RemoveReminderTask(null));
        return new ListenableWorker.Result.Success();
    }

    // Deletes the stored reminder that belongs to this work request
    @DebugMetadata(
            c = "com.selmevo.contacts.dialer.callend.worker.CallEndReminderWorker$doWork$1",
            f = "CallEndReminderWorker.kt",
            l = {},
            m = "invokeSuspend")
    final class RemoveReminderTask extends SuspendLambda implements Function2<Object, Object, Object> {

        RemoveReminderTask(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            // Each create returns a fresh task bound to the same outer worker, whose appContext
            // and id it reads.
            return new RemoveReminderTask(continuation);
        }

        @Override
        public final Object invoke(Object object, Object object2) {
            // Builds a fresh task and runs its body directly, with Unit as the resumed result.
            return ((RemoveReminderTask) create((CoroutineScope) object, (Continuation) object2))
                    .invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object object) {
            // Rethrows if resumed with a failed result, before any database work.
            ResultKt.throwOnFailure(object);
            CallEndReminderWorker callEndReminderWorker = CallEndReminderWorker.this;
            ReminderDao reminderDao = CallEndUtils.getDatabase(callEndReminderWorker.appContext);
            UUID id = callEndReminderWorker.getId();
            // Rows are matched by this work request's UUID from getId, so only the reminder
            // scheduled as this work is removed.
            reminderDao.deleteByWorkId(id);
            return Unit.INSTANCE;
        }
    }
}
