/*
 * Turns the call held in CallHolder into a posted notification with id 42. The caller's contact is
 * resolved before switching threads. All view and notification work then runs in one
 * Dispatchers.Main block. The call state is read from CallHolder.stateHolder near the start of
 * that block and read again just before posting, and the notification is dropped if the two
 * differ. That one state value decides the channel, which buttons appear and which CallStyle is
 * used. The flashlight check is launched in its own IO scope, so it can finish after this function
 * returns.
 */
package app.callnotify

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import app.ads.AdsManager
import app.ads2.getStringRes
import app.ads2.isBlank
import app.contacts.getCallContact
import app.contacts.getPowerManager
import app.contacts.getCallPhoneAccounts
import app.contacts.getNumberLocation
import app.contacts.shouldFlash
import app.contacts.model.CallContact
import app.flashlight.FlashLightController
import app.listeners.CallActivityUtils
import app.text.TextFormat
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.CallActivity
import com.selmevo.contacts.dialer.receivers.CallActionReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds and shows (or updates) the active-call notification.
 *
 * After looking up the caller, these steps run on the main thread:
 *   1. Load the caller's photo
 *   2. Create the notification channel (API 26+)
 *   3. Build the PendingIntents for opening CallActivity and
 *      the CallActionReceiver's accept/decline intents
 *   4. Build the collapsed RemoteViews used before API 31
 *   5. Build the notification and post it if the call state hasn't changed
 *   6. Optionally start the flashlight
 */
internal suspend fun setupNotificationCoroutine(
    manager: CallNotificationManager, silent: Boolean, flash: Boolean,
) {
    val context = manager.context
    val call = CallHolder.call

    // Unknown callers get a placeholder contact built from the unknown string instead of a
    // contacts lookup. For known callers the lookup runs here, before the switch to the main
    // thread.
    val callContact = if (CallUtils.isUnknown(call)) {
        CallContact(context.getStringRes(R.string.unknown), 0x1FD)
    } else {
        context.getCallContact(call)
    }

    withContext(Dispatchers.Main) {
        val notifMgr = manager.notificationManager
        val contactFragment = manager.contactFragment
        val photoUri = callContact.photoUri
        // photoBitmap stays null when there is no photo URI, when loading throws, or when the
        // loader returns null, since bitmap!! then throws and the catch yields null. Later code
        // treats null as having no picture.
        val photoBitmap =
            if (photoUri != null && photoUri.isNotEmpty()) {
                try {
                    var bitmap: Bitmap?
                    val uri = Uri.parse(photoUri)
                    val resolver = contactFragment.context.contentResolver
                    // API 29 and later ask the resolver for a 40x40 thumbnail. Older versions
                    // decode the full image through MediaStore.
                    if (Build.VERSION.SDK_INT >= 29) {
                        bitmap = resolver.loadThumbnail(uri, Size(40, 40), null)
                    } else {
                        bitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
                    }
                    contactFragment.toCircle(bitmap!!)
                } catch (_: Exception) {
                    null
                }
            } else {
                null
            }

        val service = CallHolder.service
        val callState = CallHolder.stateHolder.getState()
        // The last call was removed while this ran (CallService cancelled 42): nothing to post.
        if (callState == null) return@withContext

        val powerManager = getPowerManager(context)
        // High priority needs an interactive device, call state 2 and a non-silent request all at
        // once. For example, state 2 with silent = true still lands on the low-priority channel.
        val highPriority = powerManager.isInteractive && callState == 2 && !silent

        val channelId = if (highPriority) "call_high_priority" else "call_low_priority"

        // Channels exist only from API 26. The chosen high or low channel, with importance 4 or 3,
        // is created on every run before the builder refers to it by channelId.
        if (Build.VERSION.SDK_INT >= 26) {
            val importance = if (highPriority) 4 else 3
            val channelName = if (highPriority) "call_notification_channel_high_priority" else "call_notification_channel"
            AdsManager.initialize()
            val channel = CallActivityUtils.createNotificationChannel(channelId, importance, channelName)
            NotificationChannelHelper.validate(channel)
            notifMgr.createNotificationChannel(channel)
        }

        val contentIntent =
            PendingIntent.getActivity(
                context, 0,
                CallActivity.Launcher.createIntent(context),
                33554432, // FLAG_MUTABLE
            )

        // Accept and decline target the same receiver class but differ in request code (0 and 1)
        // and in action, so they stay separate PendingIntents. The cancel-current flag replaces
        // any earlier instance each time the notification is rebuilt.
        val answerPending =
            PendingIntent.getBroadcast(
                context, 0,
                Intent(context, CallActionReceiver::class.java).apply {
                    action = "com.selmevo.contacts.dialer.action.ACCEPT_CALL"
                },
                301989888, // FLAG_CANCEL_CURRENT | FLAG_MUTABLE
            )
        val declinePending =
            PendingIntent.getBroadcast(
                context, 1,
                Intent(context, CallActionReceiver::class.java).apply {
                    action = "com.selmevo.contacts.dialer.action.DECLINE_CALL"
                },
                301989888, // FLAG_CANCEL_CURRENT | FLAG_MUTABLE
            )
        val callPhoneAccounts = context.getCallPhoneAccounts()
        val singleAccount = callPhoneAccounts.size == 1

        // The location of the number is looked up only for callers with no name but a number.
        // Otherwise it is empty, and on API 31+ it is passed on as empty verification text.
        val numberLocationLine = if (isBlank(callContact.name) && !isBlank(callContact.number)) {
            callContact.number.getNumberLocation(app.util.getDefaultCountryIso())
        } else {
            ""
        }
        val displayName = callContact.name.ifEmpty { callContact.number }
        // The second line depends on how many phone accounts exist. With one account and a named
        // contact it shows the number. With two accounts and an unnamed caller whose number yields
        // a location, it shows the SIM name, " - " and the location. If that location is blank, it
        // shows the SIM name alone.
        val location: String = if (singleAccount) {
            if (isBlank(callContact.name)) {
                numberLocationLine
            } else {
                callContact.number
            }
        } else if (isBlank(callContact.name)) {
            if (isBlank(numberLocationLine)) {
                callContact.simName
            } else {
                TextFormat.join(callContact.simName, " - ", numberLocationLine)
            }
        } else {
            TextFormat.join(callContact.simName, " - ", callContact.number)
        }

        val collapsedView = RemoteViews(context.packageName, R.layout.layout_call_notification)
            .apply {
                setTextViewText(R.id.caller_name, displayName)
                setTextViewText(R.id.frameLay, location)
                // The answer icon gets visibility 0 only in state 2 and 8 in every other state.
                // The decline click is wired in all states.
                setViewVisibility(
                    R.id.answer_icon,
                    when (callState) {
                        2 -> 0
                        else -> 8
                    },
                )
                setOnClickPendingIntent(R.id.decline_icon, declinePending)
                setOnClickPendingIntent(R.id.answer_icon, answerPending)
                if (photoBitmap != null) {
                    val circleBitmap = contactFragment.toCircle(photoBitmap)
                    setImageViewBitmap(R.id.contact_photo, circleBitmap)
                }
            }

        // Below API 31 the custom layout carries the name, the second line and both buttons. From
        // API 31 on, CallStyle builds them from a Person and the same PendingIntents instead.
        if (Build.VERSION.SDK_INT < 31) {
            // Before API 31 the custom RemoteViews layout is the notification's content
            val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(2131231098)
                setContentIntent(contentIntent)
                setPriority(if (highPriority) 2 else 0)
                setCategory("call")
                setCustomContentView(collapsedView)
                setOngoing(true)
                setUsesChronometer(callState == 4)
                setChannelId(channelId)
                setFullScreenIntent(contentIntent, highPriority)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }
            val notification = notificationBuilder.build()
            // The state is read again because it can change while the notification is being built.
            // Posting only when it still equals callState keeps a notification built for an older
            // state from being shown.
            if (CallHolder.stateHolder.getState() == callState) {
                notifMgr.notify(42, notification)
            }
        } else {
            // An empty display name falls back to the doxing2 string resource, so the Person is
            // never given an empty name.
            val name = if (displayName.isEmpty()) context.getStringRes(R.string.doxing2) else displayName
            val iconCompat: IconCompat? = if (photoBitmap != null) IconCompat.createWithBitmap(photoBitmap) else null
            val sender = Person.Builder()
                .setName(name)
                .setIcon(iconCompat)
                .setImportant(true)
                .build()
            val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                setContentIntent(contentIntent)
                setCategory("call")
                setPriority(if (highPriority) 4 else 0)
                setSmallIcon(2131231098)
                setUsesChronometer(callState == 4)
                setOngoing(true)
                setColor(ContextCompat.getColor(context, R.color.purple_500))
                setColorized(true)
                setFullScreenIntent(contentIntent, highPriority)

                // State 2 gets the incoming style with both actions and the location line as
                // verification text. States 4, 1, 9 and 3 get the ongoing style with decline only.
                // Any other state gets no style at all.
                when {
                    callState == 2 -> setStyle(
                        NotificationCompat.CallStyle.forIncomingCall(sender, declinePending, answerPending)
                            .setVerificationText(numberLocationLine),
                    )
                    callState == 4 || callState == 1 || callState == 9 || callState == 3 ->
                        setStyle(NotificationCompat.CallStyle.forOngoingCall(sender, declinePending))
                }
            }
            val notification = notificationBuilder.build()
            if (CallHolder.stateHolder.getState() == callState) {
                notifMgr.notify(42, notification)
            }
        }

        if (flash) {
            // shouldFlash is evaluated on IO, and the flashlight is switched on back on Main only
            // when it returns true. The launched job belongs to a fresh scope, so nothing here
            // cancels it.
            CoroutineScope(Dispatchers.IO).launch {
                if (shouldFlash(context, callContact)) {
                    withContext(Dispatchers.Main) {
                        FlashLightController.turnOn(manager.context)
                    }
                }
            }
        }
    }
}
