/*
 * Runs as a WorkManager job that turns a JSON-encoded CallContact from its input data into a
 * reminder notification with call and message actions. doWork parses the contact and picks the
 * notification id. On Android 8.0 and later it creates the notification channel, then loads an
 * optional photo as the large icon and posts the notification. The same id serves as the request
 * code of both action broadcasts and as the id passed to notify.
 */
package com.selmevo.contacts.dialer.worker;

import androidx.core.app.NotificationCompat;

import compat.ChannelSupport;

import strings.StringResources;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import channels.ReminderChannel;

import com.google.gson.Gson;
import com.selmevo.contacts.dialer.receivers.CallReminderReceiver;

import imaging.BitmapProcessor;

import java.util.Objects;

import app.contacts.model.CallContact;

public final class CallReminderWorker extends Worker {
    public final Context appContext;
    /**
     * Set on each doWork run, before any intent or the notification uses it.
     */
    public int notificationId;

    public CallReminderWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        String contactJson = this.getInputData().getString("call_contact");
        // Missing or unparsable contact data ends the work as a failure, and no notification is
        // posted.
        if (contactJson == null) {
            return new ListenableWorker.Result.Failure();
        }
        Object parsed = new Gson().fromJson(contactJson, CallContact.class);
        if (parsed == null) {
            return new ListenableWorker.Result.Failure();
        } else {
            CallContact contact = (CallContact) parsed;
            // The id is read from the raw key-value map and only an Integer is accepted; a missing
            // key or any other type falls back to the fixed default.
            Object notificationIdValue = this.getInputData().getKeyValueMap().get("notification_id");
            if (notificationIdValue instanceof Integer) {
                this.notificationId = ((Integer) notificationIdValue).intValue();
            } else {
                this.notificationId = 251;
            }

            int sdkVersion = Build.VERSION.SDK_INT;
            Context context = this.appContext;
            // Notification channels are required from API 26, so the channel is created before the
            // builder posts to it; creating an existing channel again does not duplicate it.
            if (sdkVersion >= 26) {
                ChannelSupport.prepare();
                NotificationChannel channel = ReminderChannel.create();
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "call_reminder_channel");
            builder.setCategory("reminder");
            Bitmap largeIcon;
            if (contact.photoUri.length() > 0) {
                String uri = contact.photoUri;
                if (uri == null || uri.length() <= 0) {
                    largeIcon = null;
                } else {
                    Uri parsedUri = Uri.parse(uri);
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        Bitmap bitmap;
                        // From API 29 the resolver loads a 40 by 40 thumbnail; older versions
                        // decode the full image through MediaStore.
                        if (Build.VERSION.SDK_INT >= 29) {
                            bitmap = contentResolver.loadThumbnail(parsedUri, new Size(40, 40), null);
                        }
                        else {
                            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, parsedUri);
                        }
                        // A null bitmap throws here and, like any load or processing failure,
                        // leaves the notification without a large icon.
                        Objects.requireNonNull(bitmap);
                        largeIcon = BitmapProcessor.process(bitmap);
                    } catch (Exception e) {
                        // Without a readable photo the notification has no large icon
                        largeIcon = null;
                    }
                }
            } else {
                largeIcon = null;
            }

            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }

            builder.setSmallIcon(2131231098);
            builder.setContentTitle(StringResources.getString(context, 2131951715));
            // Shows the contact's name, or its number when the name is empty.
            String contentText = contact.name.length() == 0 ? contact.number : contact.name;
            builder.setContentText(contentText);

            String callActionTitle = StringResources.getString(context, 2131951958);
            String phoneNumber = contact.number;
            // The call and message broadcasts share a request code but differ in action, so
            // Android keeps them as two separate PendingIntents. FLAG_UPDATE_CURRENT refreshes
            // their extras when a later reminder reuses the id.
            Intent callIntent = new Intent(context, CallReminderReceiver.class);
            callIntent.setAction("com.selmevo.contacts.dialer.action.CALLBACK_REMINDER");
            callIntent.putExtra("com.selmevo.contacts.dialer.extra.CALL_NUMBER", phoneNumber);
            callIntent.putExtra("notification_id", this.notificationId);
            PendingIntent callPendingIntent = PendingIntent.getBroadcast(context, this.notificationId, callIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(2131231092, callActionTitle, callPendingIntent);

            String messageActionTitle = StringResources.getString(context, 2131951961);
            String phoneNumber2 = contact.number;
            Intent messageIntent = new Intent(context, CallReminderReceiver.class);
            messageIntent.setAction("com.selmevo.contacts.dialer.action.CALLBACK_MESSAGE");
            messageIntent.putExtra("com.selmevo.contacts.dialer.extra.CALL_NUMBER", phoneNumber2);
            messageIntent.putExtra("notification_id", this.notificationId);
            PendingIntent messagePendingIntent = PendingIntent.getBroadcast(context, this.notificationId, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(2131231093, messageActionTitle, messagePendingIntent);

            // Posting with an id already in use replaces that earlier notification.
            context.getSystemService(NotificationManager.class).notify(this.notificationId, builder.build());
            return new ListenableWorker.Result.Success();
        }
    }
}
