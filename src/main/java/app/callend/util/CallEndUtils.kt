/*
 * Shared helpers for the call-end screens. getDatabase returns the DAO of a lazily built Room
 * database. getAdConfig parses the ad configuration from the Remote Config key "newCallEndedAds2",
 * with a built-in JSON fallback, and caches it in adConfig. The inline-banner, call-end and
 * interstitial getters all read through getAdConfig, so they share that one cached object. The
 * remaining methods are small UI actions: a notification-permission check, hiding the keyboard,
 * opening an SMS composer and copying text.
 */
package app.callend.util

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.room.Room
import app.ads2.isPermissionGranted
import app.ads2.showToastRes
import app.reminder.ReminderDao
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.callend.database.CallEndDatabase
import org.json.JSONObject

object CallEndUtils {

    /**
     * Stays null until getAdConfig succeeds; setting it back to null makes the next call read
     * Remote Config again.
     */
    @JvmField
    var adConfig: JSONObject? = null

    @JvmStatic
    fun getDatabase(context: Context): ReminderDao {
        // An existing CallEndDatabase.instance is reused; otherwise a database is built while
        // holding the companion's lock and then stored as the instance.
        val database = CallEndDatabase.instance ?: synchronized(CallEndDatabase.companion) {
            Room.databaseBuilder(context, CallEndDatabase::class.java, "callend_db").build()
                .also { CallEndDatabase.instance = it }
        }
        return database.callEndDao()
    }

    @JvmStatic
    fun getAdConfig(): JSONObject {

        // Parsed only once, so later Remote Config changes are not seen while the cached object is
        // set.
        if (adConfig == null) {

            var configAdString = FirebaseRemoteConfig.getInstance().getString("newCallEndedAds2")
            // An empty Remote Config value falls back to the built-in JSON below.
            if(configAdString.isEmpty()){
                configAdString = "{\"adFormat\":\"3\",\"hideViewOnFail\":false,\"inlineBanner\":{\"admobId\":\"YOUR_BANNER_AD_UNIT_ID\",\"bannerSize\":\"2\",\"isPreload\":true,\"maxHeight\":400},\"isEnabled\":true,\"native\":{\"admobId\":\"YOUR_NATIVE_AD_UNIT_ID\",\"isPreload\":true},\"notify\":true,\"smallNative\":{\"admobId\":\"YOUR_NATIVE_AD_UNIT_ID\",\"isPreload\":true}}"
            }
            // A malformed string throws JSONException here; adConfig then stays null and the next
            // call retries.
            adConfig = JSONObject(configAdString)
        }

        return adConfig!!
    }

    /**
     * Throws JSONException when the config has no "inlineBanner" object.
     */
    @JvmStatic
    fun getInlineBannerConfig(): JSONObject = getAdConfig().getJSONObject("inlineBanner")

    /** The call-end ad config (isEnabled, adFormat, native, smallNative) read by CallEndedAdsWorker. */
    @JvmStatic
    fun getCallEndConfig(): JSONObject = getAdConfig()

    /**
     * Config of format 3 (interstitial/banner); the config holds no other object for it than
     * inlineBanner. Throws JSONException when that is missing.
     */
    @JvmStatic
    fun getInterstitialConfig(): JSONObject = getInlineBannerConfig()

    /**
     * Returns true below API 33, where POST_NOTIFICATIONS is not a runtime permission.
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context) =
        if (Build.VERSION.SDK_INT >= 33) {
            context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)

        } else true


    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to use, so nothing is done.
        if (activity.currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    @JvmStatic
    fun sendSms(context: Context, msg: String) {

        try {

            // An "smsto:" URI with no number opens a composer with the body prefilled, and the
            // user picks the recipient. NEW_TASK allows starting from a non-activity context.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:")
                putExtra("sms_body", msg)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as no app being able to handle the intent, shows a toast instead
            // of crashing.
            context.showToastRes(R.string.failed_sms)
        }
    }

    /** Puts the message on the clipboard as plain text (the message tab's copy button). */
    @JvmStatic
    fun copyText(context: Context, msg: String) {
        // The message is used both as the clip label and as its text.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(msg, msg))
    }

}
