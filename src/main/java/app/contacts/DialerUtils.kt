/*
 * Dialer helpers: placing calls, texts and emails through intents and the telecom service, reading
 * the call log and contacts provider into RecentCall and Contact models, formatting call times and
 * durations, and reading flags from RemoteConfig JSON. Most provider reads go through
 * forEachCursorRow, which swallows query errors, so a failed read shows up as an empty list, null
 * or default value rather than an exception. loadRecentCalls and getCallContact both turn SIM
 * handles into (1-based index, label) pairs taken from getCallPhoneAccounts. Blocking, starring
 * and deleting write straight to the platform providers and need the matching permissions or
 * default-dialer role.
 */
@file:JvmName("DialerUtils")
@file:JvmMultifileClass

package app.contacts

import android.Manifest
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.telecom.Call
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import app.ads2.formatDate
import app.ads2.getPrefs
import app.ads2.getStringRes
import app.ads2.isBlank
import app.ads2.isPermissionGranted
import app.ads2.logMessage
import app.ads2.parseUri
import app.ads2.showToastRes
import app.contacts.model.CallContact
import app.contacts.model.Contact
import app.contacts.model.ContactDetail
import app.contacts.model.PhoneAccountInfo
import app.contacts.model.RecentCall
import contacts.dao.ContactDao
import config.RemoteConfig
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.database.ContactDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.Normalizer
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Matches runs of Unicode combining marks. After NFD normalization splits a letter such as "é"
 * into "e" plus a combining accent, removing these matches leaves the bare base letter.
 */
val diacriticPattern = Regex("\\p{InCombiningDiacriticalMarks}+")

/**
 * Suspends while the flash-list lookup runs on Dispatchers.IO. The master "flash_enabled" pref
 * short-circuits to false before any lookup; after that, unknown and known callers are judged by
 * different prefs, as traced below.
 */
suspend fun shouldFlash(context: Context, contact: CallContact): Boolean {
    if (!context.getPrefs().getBoolean("flash_enabled", false)) {
        return false
    }
    val flashUnknown = context.getPrefs().getBoolean("flash_unknown", true)
    val normalizedNumber = try {
        // With a null default region, libphonenumber only parses numbers written with a leading
        // "+". For example "+1 555 010 0000" gives national number 5550100000, while a number
        // without "+" throws and falls back to normalizeNumber, which keeps every digit.
        PhoneNumberUtil.getInstance().parse(contact.number, null).nationalNumber.toString()
    } catch (e: Exception) {
        contact.number.normalizeNumber()
    }
    // The "%" on both sides makes it an SQL LIKE substring pattern, so stored numbers that add a
    // country code or trunk prefix around the national digits still match.
    val numberPattern = "%" + normalizedNumber + "%"
    // contactId 0 means the caller was not matched to a contact (getCallContact leaves it unset
    // then), so only the number can be checked.
    val hasContactForNumber = if (contact.contactId == 0) {
        CoroutineScope(Dispatchers.IO).async {
            // The flash list (FlashContactCheck): a row whose number matches the pattern.
            (FlashContactCheck(context, numberPattern, null) as suspend CoroutineScope.() -> Boolean)()
        }.await()
    } else {
        CoroutineScope(Dispatchers.IO).async {
            // The flash list (FlashContactByContactCheck): a row of the contact or of the number.
            (FlashContactByContactCheck(context, contact, numberPattern, null) as suspend CoroutineScope.() -> Boolean)()
        }.await()
    }
    // Unknown caller: flashes when "flash_unknown" is on or the number is in the flash list.
    return if (contact.unknown) {
        flashUnknown || hasContactForNumber
    } else {
        val flashFavorites = context.getPrefs().getBoolean("flash_favorites", true)
        val flashAll = context.getPrefs().getBoolean("flash_all", true)
        var result = hasContactForNumber
        // Known caller: if "flash_all" is on the result is always true. If only the contact is a
        // favorite, the result is "flash_favorites" or the list match. Otherwise only a list match
        // makes it flash. Example: a non-favorite with flash_all off flashes only when the list
        // has it.
        if (contact.favorite || flashAll) {
            result = flashFavorites || flashAll || hasContactForNumber
        }
        result
    }
}

/**
 * Before API 29 the default dialer is read as a package name from TelecomManager. From 29 on it is
 * the ROLE_DIALER role, which is also why getRoleManager is only reached on 29 and above.
 */
fun Context.isDefaultDialer(): Boolean {
    return if (Build.VERSION.SDK_INT < 29) {
        getTelecomManager().defaultDialerPackage == packageName
    } else {
        getRoleManager().isRoleHeld(RoleManager.ROLE_DIALER)
    }
}

/**
 * Returns the offline geocoder's region text for the number, localized to the BCP 47 languageTag.
 * Returns "" when parsing fails, which happens for any number without a leading "+" because no
 * default region is given.
 */
fun String.getNumberLocation(languageTag: String): String {
    return try {
        val phoneNumber = PhoneNumberUtil.getInstance().parse(this, null)
        PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(phoneNumber, Locale.forLanguageTag(languageTag))
    } catch (e: Exception) {
        ""
    }
}

fun Context.sendSms(phone: String, skipTransferActivity: Boolean) {
    try {
        val sendSMSIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = "sms:$phone".parseUri()
            if (skipTransferActivity) {
                // NEW_TASK is required when startActivity is called from a non-Activity context,
                // such as a service or the in-call screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        startActivity(sendSMSIntent)
    } catch (e: Exception) {
        showToastRes(R.string.cannot_send_sms)
    }
}

fun sendEmail(context: Context, email: String) {
    try {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The bare "mailto:" limits the chooser to mail apps. The recipient travels in
        // EXTRA_EMAIL, which must be a String array.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        context.startActivity(intent)
    } catch (e: Exception) {
        context.showToastRes(R.string.cannot_send_email)
    }
}

fun Context.callNumber(number: String, overlay: Boolean = false, isInCallScreen: Boolean = false) {
    // Without READ_PHONE_STATE the default outgoing account cannot be read, so the call silently
    // does nothing. Callers must request the permission first.
    if (isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
        val phoneAccountHandle = getTelecomManager().getDefaultOutgoingPhoneAccount("tel")
        if (phoneAccountHandle != null) {
            placeCall(this, phoneAccountHandle, number)
            return
        }
        // No default SIM: let the user pick one
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, PickSimActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("number", number)
                putExtra("overlay", overlay)
                putExtra("is_in_call_screen", isInCallScreen)
            })
        }, 0L)
    }
}

fun placeCall(context: Context, accountId: PhoneAccountHandle, number: String) {
    if (context.isPermissionGranted(Manifest.permission.CALL_PHONE)) {
        // Addresses containing "@" (raw, or URL-encoded as "%40") are treated as SIP. For example
        // "user@host" becomes a sip: URI, and anything else becomes tel:.
        val uri = Uri.fromParts(if (!number.contains("@", true) && !number.contains("%40", true)) "tel" else "sip", number, null)
        val intent = if (PhoneNumberUtils.isEmergencyNumber(number)) Intent(Intent.ACTION_DIAL, uri) else Intent(Intent.ACTION_CALL, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Forces the call onto the chosen account as a plain voice call with the speaker off.
        val bundle = Bundle().apply {
            putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountId)
            putBoolean(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, false)
            putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false)
        }
        // Requires CALL_PHONE. Without it the whole method does nothing and reports nothing.
        context.getTelecomManager().placeCall(intent.data, bundle)
    }
}

fun openWhatsApp(context: Context, number: String) {
    try {
        // Used only as an installed-package probe: it throws NameNotFoundException when the
        // package is absent, which leads to the toast below.
        context.packageManager.getPackageInfo("com.whatsapp", 1)
        val intent = Intent(Intent.ACTION_SENDTO, "smsto:$number".parseUri()).apply {
            setPackage("com.whatsapp")
            putExtra("chat", true)
        }
        // If the package is present but nothing in it resolves the intent, nothing happens and no
        // toast is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    } catch (exception: PackageManager.NameNotFoundException) {
        context.showToastRes(R.string.whatsapp_not_installed)
    }
}

fun openContactDetail(context: Context, myDetail: ContactDetail) {
    try {
        // Builds a Data row URI from the detail's id. Combined with its mimetype and package
        // (getWhatsAppDetails fills packageName from the row's account type), this opens that one
        // data row in the owning app.
        val uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, myDetail.id.toLong())
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, myDetail.mimetype)
        intent.setPackage(myDetail.packageName)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        context.showToastRes(R.string.cannot_open_detail)
    }
}

fun getRingtoneDirectory(): String {
    // Builds a path such as <public Downloads>/Contacts/Ringtones/ with a trailing separator so
    // callers can append a file name. The directory is not created here.
    val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val separator = File.separator
    val builder = StringBuilder()
    builder.append(externalStoragePublicDirectory)
    builder.append(separator)
    builder.append("Contacts")
    builder.append(separator)
    builder.append("Ringtones")
    builder.append(separator)
    return builder.toString()
}

fun String.normalizeNumber(): String {
    // PhoneNumberUtils.normalizeNumber drops separators and keeps digits and a leading "+",
    // turning keypad letters into digits. For example "1-800-FLOWERS" becomes "18003569377".
    return PhoneNumberUtils.normalizeNumber(this)
}

/**
 * The nullable variant checks isNull first, so an SQL NULL becomes Kotlin null instead of whatever
 * getString returns for it. The other three read the column directly.
 */
fun Cursor.getNullableStringColumn(str: String): String? = if (this.isNull(this.getColumnIndex(str))) null else this.getString(this.getColumnIndex(str))
fun Cursor.getStringColumn(str: String) = this.getString(this.getColumnIndex(str))
fun Cursor.getLongColumn(str: String): Long = this.getLong(this.getColumnIndex(str))
fun Cursor.getIntColumn(str: String): Int = this.getInt(this.getColumnIndex(str))

/**
 * Loads the call log newest first into display entries. withTypeFilter restricts rows to missed
 * calls, and typeMissed additionally requires them to be unseen (NEW = 1) and turns off grouping.
 * A non-zero filterType caps the query at one row, otherwise at 200.
 */
fun Context.loadRecentCalls(withTypeFilter: Boolean = false, typeMissed: Boolean = false, filterType: Int = 0): ArrayList<RecentCall> {
    val callStateMap = HashMap<String?, Pair<Int, String>>()
    // Maps each call-capable account's handle id to its 1-based index and label. Each row's
    // PHONE_ACCOUNT_ID is looked up in this map to fill simId and simName.
    getCallPhoneAccounts().forEach {
        val id = it.id
        val label = it.label
        callStateMap[it.handle.id] = Pair(id, label)
    }
    val maxAmount = if (filterType == 0) 200 else 1
    val recentCalls = ArrayList<RecentCall>()
    var previousNumber = ""
    val missedSelection = if (typeMissed) "${CallLog.Calls.NEW} = ? AND ${CallLog.Calls.TYPE} = ?" else "${CallLog.Calls.TYPE} = ?"
    val missedArgs = if (typeMissed) arrayOf("1", "${CallLog.Calls.MISSED_TYPE}") else arrayOf("${CallLog.Calls.MISSED_TYPE}")
    val selection = if (withTypeFilter) missedSelection else null
    val args = if (withTypeFilter) missedArgs else null
    val countryIso = app.util.getDefaultCountryIso()
    // The "limit" query parameter is the call log provider's row limit key, applied after the DATE
    // DESC sort, so only the newest maxAmount rows come back.
    val callLogQuery = CallLog.Calls.CONTENT_URI.buildUpon()
        .appendQueryParameter("limit", "$maxAmount")
        .build()
    // CallLogCursorMapper finds each new entry's caller (PhoneLookup, with READ_CONTACTS) into
    // callers; the SIM is read below, so the mapper gets a one-SIM map and keeps every row.
    val callers = ArrayList<RecentCall>()
    val findCaller = CallLogCursorMapper(hashMapOf(null to Pair(0, "")), Ref.LongRef(), Ref.ObjectRef<String>(), true, callers, this, countryIso)
    forEachCursorRow(callLogQuery, null, selection, args, "${CallLog.Calls.DATE} DESC") { cursor: Cursor ->
        val id = cursor.getIntColumn(CallLog.Calls._ID)
        val number = cursor.getNullableStringColumn(CallLog.Calls.NUMBER) ?: ""
        // Consecutive calls of the same number are grouped into one entry
        if (!typeMissed && number == previousNumber && recentCalls.isNotEmpty()) {
            recentCalls.last().neighbourIds.add(id)
        } else {
            // Null when the row has no account id or its account is no longer call-capable; simId
            // then falls back to -1 and simName to "".
            val simInfo = callStateMap[cursor.getNullableStringColumn(CallLog.Calls.PHONE_ACCOUNT_ID)]
            findCaller.invoke(cursor)
            recentCalls.add(
                RecentCall(
                    caller = callers.lastOrNull()?.takeIf { it.id == id },
                    id = id,
                    phoneNumber = number,
                    formattedNumber = PhoneNumberUtils.formatNumber(number, countryIso) ?: number,
                    startTS = cursor.getLongColumn(CallLog.Calls.DATE),
                    duration = cursor.getIntColumn(CallLog.Calls.DURATION),
                    type = cursor.getIntColumn(CallLog.Calls.TYPE),
                    simId = simInfo?.first ?: -1,
                    simName = simInfo?.second ?: ""
                )
            )
            previousNumber = number
        }
    }
    return recentCalls
}

/**
 * Day differences are computed only within the same month and year. A call on the 30th viewed on
 * the 2nd of the next month gets the full date, not a weekday. Results: same day gives "Today" or
 * "h:mm a", 1 gives yesterday, 2 to 6 give the weekday, anything else gives "MMM dd, yyyy".
 */
fun formatCallTime(timestamp: Long, context: Context, showTodayLabel: Boolean): String {
    val callDate = Calendar.getInstance()
    callDate.timeInMillis = timestamp
    val now = Calendar.getInstance()
    val sameMonth = now.get(Calendar.MONTH) == callDate.get(Calendar.MONTH)
    val sameYear = now.get(Calendar.YEAR) == callDate.get(Calendar.YEAR)
    var dayDifference = now.get(Calendar.DAY_OF_MONTH) - callDate.get(Calendar.DAY_OF_MONTH)
    if (!sameMonth || !sameYear) {
        // -1 also falls to the full-date branch, as does a negative difference from a timestamp
        // later in the current month.
        dayDifference = -1
    }
    return when {
        dayDifference == 0 -> if (showTodayLabel) context.getStringRes(R.string.today) else formatDate("h:mm a", timestamp)
        dayDifference == 1 -> context.getStringRes(R.string.yesterday)
        dayDifference in 2 until 7 -> formatDate("EEEE", timestamp)
        else -> formatDate("MMM dd, yyyy", timestamp)
    }
}

/**
 * Each getter casts the system service to a non-null type, so a service missing on the device
 * throws instead of returning null. The role service exists only from API 29.
 */
fun Context.getTelecomManager(): TelecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
fun Context.getRoleManager(): RoleManager = getSystemService(Context.ROLE_SERVICE) as RoleManager
fun Context.getConnectivityManager(): ConnectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
fun getAudioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
fun Context.getNotificationManager(): NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
fun Context.getWindowManager(): WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
fun getPowerManager(context: Context): PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

/**
 * Searches phone rows by display name or normalized number as a substring, or returns every phone
 * row when the imported isBlank check holds for the search text. Results come back sorted
 * case-insensitively by name.
 */
fun Context.searchPhoneContacts(search: String): List<Contact> {
    val list = ArrayList<Contact>()
    val billder = if (search.isBlank()) null else "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} LIKE ? OR ${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} LIKE ?"
    val select_list = if (!search.isBlank()) arrayOf("%$search%", "%$search%") else null

    forEachCursorRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, billder, select_list, "display_name") {
        val name = it.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ?: ""
        val number = it.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.NUMBER) ?: ""
        // A row is kept only when neither its name nor its number appears in any earlier kept
        // contact. For example ("Ann","123") then ("Ann","456") keeps one Ann, and a later
        // ("Bob","123") is dropped too. Each check scans the whole list.
        val isNotUnique = list.all { contact -> contact.name != name } && list.all { contact -> contact.number != number }
        if (name.isNotEmpty() && number.isNotEmpty() && isNotUnique) {
            val contact = Contact(0, name, it.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY) ?: "", getSectionLetter(name), null, 1025).apply {
                // contactId must be set before the nested query, because that query's selection
                // argument is read from it. Each kept row costs one extra provider query.
                this.contactId = it.getIntColumn(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                // All of the contact's numbers, as ContactDetailsLoader reads them: the details screen calls, texts and blocks these.
                queryCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", arrayOf(contactId.toString())) { row -> PhoneReader(this@searchPhoneContacts, myPhones).invoke(row) }
                this.name = name
                this.photoUri = it.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.PHOTO_URI) ?: ""
                this.number = number
            }
            list.add(contact)
        }
    }
    // Locale.ROOT lowercasing keeps the order independent of the device locale, for example no
    // Turkish dotless-i mapping.
    val comparator_ = compareBy<Contact> { it.name.lowercase(Locale.ROOT) }
    return list.sortedWith(comparator_)
}

/**
 * Phone rows are ordered by display_name and one Contact is built per matching row (one per
 * number), but only the first is returned. The result is null when no row matches or the query
 * fails.
 */
fun Context.getContactByLookupKey(lookupKey: String): Contact? {
    val list = ArrayList<Contact>()
    forEachCursorRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "lookup = ?", arrayOf(lookupKey), "display_name") { cursor: Cursor ->
        list.add(Contact(0, "", lookupKey, getSectionLetter(cursor.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ?: ""), null, 1024).apply {
            // Set before the nested query for the same reason as in searchPhoneContacts: the
            // selection reads contactId.
            this.contactId = cursor.getIntColumn(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            // The contact's numbers, as searchPhoneContacts reads them for the details screen.
            queryCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", arrayOf(contactId.toString())) { row -> PhoneReader(this@getContactByLookupKey, myPhones).invoke(row) }
            this.name = cursor.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ?: ""
            this.photoUri = cursor.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.PHOTO_URI) ?: ""
            this.number = cursor.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.NUMBER) ?: ""
        })
    }
    if (!list.isEmpty()) {
        return list.first()
    }
    return null
}

fun Context.hasCallLogPermissions(): Boolean {
    // Both read and write are needed, since the app lists call log rows and deletes them.
    return (isPermissionGranted(Manifest.permission.READ_CALL_LOG) && isPermissionGranted(Manifest.permission.WRITE_CALL_LOG))
}

/**
 * An empty config means disabled. A non-empty value that is not valid JSON, or that has no
 * "enabled" boolean, throws JSONException to the caller.
 */
fun isAllActivityEnabled(): Boolean {
    val json = RemoteConfig.getInstance().getString("AllActivity")
    if (json.length == 0) {
        return false
    }
    return JSONObject(json).getBoolean("enabled")
}

fun isContactStarred(context: Context, contactId: Int): Boolean {
    var starred = false
    // Stays false when the contact id has no row or the query fails, and true only for STARRED =
    // 1.
    context.forEachCursorRow(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.STARRED), "_id = ?", arrayOf(contactId.toString())) { cursor: Cursor ->
        starred = cursor.getIntColumn(ContactsContract.Contacts.STARRED) == 1
    }
    return starred
}

fun isMissedCallType(callType: Int): Boolean = callType == CallLog.Calls.MISSED_TYPE

/**
 * Scans the contact's data rows of the photo mimetype. The last non-blank PHOTO_URI wins, and ""
 * means there is no photo.
 */
fun Context.getContactPhotoUri(contactId: Int): String {
    val photoUri = ContactsContract.Data.PHOTO_URI
    val selection = "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?"
    var photo = ""
    forEachCursorRow(ContactsContract.Data.CONTENT_URI, arrayOf(photoUri), selection, arrayOf(contactId.toString(), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) { cursor: Cursor ->
        val uri = cursor.getNullableStringColumn(photoUri)
        if (!uri.isNullOrBlank()) {
            photo = uri
        }
    }
    return photo
}

fun saveCallWallpaper(context: Context, bitmap: Bitmap) {
    // getDir creates the private directory if needed. Using a fixed file name means each save
    // replaces the previous wallpaper.
    val directory = context.getDir("images", Context.MODE_PRIVATE)
    val file = File(directory, "call_wallpaper.jpg")
    var stream: FileOutputStream? = null
    try {
        stream = FileOutputStream(file)
        // JPEG at quality 80. Errors are only printed, so callers cannot tell a failed save from a
        // successful one.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        if (stream != null) {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Shows the screen only when the "showCallbackScreen" flag is on and, if the rCallEndedActivity
 * JSON is present, its "hour" cooldown has passed since the stored timestamp. A malformed JSON
 * value throws.
 */
fun Context.shouldShowCallbackScreen(): Boolean {
    if (RemoteConfig.getInstance().getBoolean("showCallbackScreen")) {
        val lastTime = getPrefs().getLong("callback_reward_last_timestamp", 0L)
        val json = RemoteConfig.getInstance().getString("rCallEndedActivity")
        if (json.length > 0) {
            val hour = JSONObject(json).getInt("hour")
            // Example: with hour = 6 and the last reward 5 hours ago, 18,000,000 ≤ 21,600,000 ms,
            // so it returns false. With no stored timestamp (0), the elapsed time is huge and it
            // returns true. The L suffix keeps the multiplication in Long.
            if (System.currentTimeMillis() - lastTime <= hour * 3600000L) {
                return false
            }
        }
        return true
    }
    return false
}

fun getStringOrDefault(json: JSONObject, key: String, defaultValue: String): String {
    if (json.has(key)) {
        return json.getString(key)
    }
    return defaultValue
}

/**
 * Defaults to enabled. It returns true when the config fails the imported isBlank check, fails to
 * parse, or lacks the "screens" or "actions" object (getJSONObject throws and the exception is
 * caught). It returns false only when both objects exist and neither gives the action true.
 */
fun isAppOpenActionEnabled(action: String): Boolean {
    try {
        val config = RemoteConfig.getInstance().getString("appOpenActions")
        if (!config.isBlank()) {
            val json = JSONObject(config)
            val screens = json.getJSONObject("screens")
            val actions = json.getJSONObject("actions")
            // Example: screens {"call":false} and actions {"call":true} enables "call". If both
            // are false or missing, it is disabled.
            val screenEnabled = getBooleanOrFalse(action, screens)
            val actionEnabled = getBooleanOrFalse(action, actions)
            if (!screenEnabled && !actionEnabled) {
                return false
            }
        }
    } catch (ignored: Exception) {
    }
    return true
}

// Unblocking inserts the number and then removes the row that insert returned
fun Context.updateBlockedNumber(number: String, block: Boolean) {
    // Writing to BlockedNumbers is limited to the default dialer, so the role check comes first.
    // Otherwise the call does nothing and gives no feedback.
    if (isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
        val values = ContentValues()
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
        val uri = contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values)
        if (!block) {
            // The !! throws if the insert returned no row URI.
            contentResolver.delete(uri!!, null, null)
        }
    }
}

fun blurBitmap(activity: AppCompatActivity, bitmap: Bitmap): Bitmap {
    val input = Bitmap.createBitmap(bitmap)
    // The output is a fresh ARGB_8888 bitmap of the same size, matching the four-byte U8_4 element
    // that the intrinsic works on.
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val script = RenderScript.create(activity)
    val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
    val inputAllocation = Allocation.createFromBitmap(script, input)
    val outputAllocation = Allocation.createFromBitmap(script, output)
    // 25 is the largest radius ScriptIntrinsicBlur accepts.
    blur.setRadius(25.0f)
    blur.setInput(inputAllocation)
    blur.forEach(outputAllocation)
    // The result must be copied out before the allocations and RenderScript context are destroyed
    // below, because destroying them releases their native memory.
    outputAllocation.copyTo(output)
    inputAllocation.destroy()
    outputAllocation.destroy()
    blur.destroy()
    script.destroy()
    return output
}

// Numbers are compared by their last 9 characters; other text is returned unchanged
fun getComparableNumber(number: String): String {
    // Only strings made entirely of digits, "+", "-", parentheses, space, "*" and "#" count as
    // numbers.
    val pattern = Pattern.compile("^[0-9+\\-\\)\\( *#]+$")
    if (!pattern.matcher(number).matches()) {
        return number
    }
    val normalized = Normalizer.normalize(number, Normalizer.Form.NFD)
    val stripped = diacriticPattern.toPattern().matcher(normalized).replaceAll("")
    // Separators count toward the 9 characters. For example "+1 (555) 010-9999" gives " 010-9999"
    // (leading space included), so two differently formatted copies of one number can compare
    // unequal. Strings shorter than 9 characters are returned whole.
    return stripped.substring(Math.max(0, stripped.length - 9))
}

/**
 * A missing key gives false. A present key whose value is not a boolean makes getBoolean throw
 * JSONException.
 */
fun getBooleanOrFalse(key: String, json: JSONObject): Boolean {
    if (json.has(key)) {
        return json.getBoolean(key)
    }
    return false
}

fun Context.setContactStarred(contactId: Int, starred: Boolean) {
    val values = ContentValues()
    values.put(ContactsContract.Contacts.STARRED, if (starred) 1 else 0)
    // Writes STARRED on the aggregate contact row. Provider errors, for example a missing
    // WRITE_CONTACTS permission, are not caught here.
    contentResolver.update(ContactsContract.Contacts.CONTENT_URI, values, "_id = ?", arrayOf(contactId.toString()))
}

/**
 * Indexes 0 to 14 map to their own drawable. Any other value, including negatives and values above
 * 15, maps to avatar 15.
 */
fun getAvatarResId(number: Int): Int {
    return when (number) {
        0 -> R.drawable.ic_default_avatar_0
        1 -> R.drawable.ic_default_avatar_1
        2 -> R.drawable.ic_default_avatar_2
        3 -> R.drawable.ic_default_avatar_3
        4 -> R.drawable.ic_default_avatar_4
        5 -> R.drawable.ic_default_avatar_5
        6 -> R.drawable.ic_default_avatar_6
        7 -> R.drawable.ic_default_avatar_7
        8 -> R.drawable.ic_default_avatar_8
        9 -> R.drawable.ic_default_avatar_9
        10 -> R.drawable.ic_default_avatar_10
        11 -> R.drawable.ic_default_avatar_11
        12 -> R.drawable.ic_default_avatar_12
        13 -> R.drawable.ic_default_avatar_13
        14 -> R.drawable.ic_default_avatar_14
        else -> R.drawable.ic_default_avatar_15
    }
}

/**
 * Same mapping as getAvatarResId, applied to the badge drawables.
 */
fun getBadgeResId(number: Int): Int {
    return when (number) {
        0 -> R.drawable.ic_default_badge_0
        1 -> R.drawable.ic_default_badge_1
        2 -> R.drawable.ic_default_badge_2
        3 -> R.drawable.ic_default_badge_3
        4 -> R.drawable.ic_default_badge_4
        5 -> R.drawable.ic_default_badge_5
        6 -> R.drawable.ic_default_badge_6
        7 -> R.drawable.ic_default_badge_7
        8 -> R.drawable.ic_default_badge_8
        9 -> R.drawable.ic_default_badge_9
        10 -> R.drawable.ic_default_badge_10
        11 -> R.drawable.ic_default_badge_11
        12 -> R.drawable.ic_default_badge_12
        13 -> R.drawable.ic_default_badge_13
        14 -> R.drawable.ic_default_badge_14
        else -> R.drawable.ic_default_badge_15
    }
}

/**
 * Builds the text from the second, minute and hour string resources, each given a zero-padded
 * value. Example: 45 gives second("45"); 125 gives minute("02") plus second("05"); 120 gives
 * minute("02") alone.
 */
fun Context.formatDuration(seconds: Long): String {
    if (seconds < 60L) {
        return String.format(getStringRes(R.string.second), seconds.toInt().formatTwoDigits())
    } else if (seconds < 3600L) {
        val minutes = (seconds / 60L)
        val relevantSeconds = seconds % 60L
        val formattedMinutes = String.format(getStringRes(R.string.minute), minutes.toInt().formatTwoDigits())
        val formattedSeconds = String.format(getStringRes(R.string.second), relevantSeconds.toInt().formatTwoDigits())
        // When seconds are zero, the minute text is the last part, so any comma in it is removed.
        return if (relevantSeconds == 0L) formattedMinutes.replace(",", "") else "$formattedMinutes $formattedSeconds"
    } else {
        val hours = seconds / 3600L
        val minutes = (seconds % 3600L) / 60L
        // Equal to seconds % 60. Example: 3725 gives hours 1, minutes 2, seconds 5, so all three
        // parts are shown.
        val relevantSeconds = seconds % 60L % 60L
        val formattedHours = String.format(getStringRes(R.string.hour), hours.toInt().formatTwoDigits())
        val formattedMinutes = String.format(getStringRes(R.string.minute), minutes.toInt().formatTwoDigits())
        val formattedSeconds = String.format(getStringRes(R.string.second), relevantSeconds.toInt().formatTwoDigits())

        // Trailing zero parts are dropped and commas are removed from the new last part. For
        // example 3660 gives hour("01") plus minute("01"), and 3600 gives hour("01") alone.
        return when {
            relevantSeconds != 0L -> "$formattedHours $formattedMinutes $formattedSeconds"
            minutes != 0L -> "$formattedHours ${formattedMinutes.replace(",", "")}"
            else -> formattedHours.replace(",", "")
        }
    }
}

/**
 * Pads to at least two digits: 7 gives "07", while 123 stays "123".
 */
fun Int.formatTwoDigits(): String = String.format("%02d", this)

fun Context.addContact(number: String?) {
    try {
        // startActivity is called inside apply, where this is the intent. Passing a null number
        // opens an empty insert form.
        Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = "vnd.android.cursor.dir/contact"
            if (number != null) putExtra(ContactsContract.Intents.Insert.PHONE, number)
            startActivity(this)
        }
    } catch (exception: Exception) {
        showToastRes(R.string.cannot_find_contacts)
    }
}

/**
 * Builds the caller for a telecom Call. simId and simName are filled only when the handle has an
 * address, and the contact lookup runs only for tel: addresses, so SIP calls keep their defaults.
 */
fun Context.getCallContact(call: Call?): CallContact {
    val callContact = CallContact()
    val uri = try {
        call?.details?.handle?.toString()
    } catch (e: NullPointerException) {
        null
    }
    if (uri != null) {
        val callStateMap = HashMap<String?, Pair<Int, String>>()

        getCallPhoneAccounts().forEach {
            val id = it.id
            val label = it.label
            callStateMap[it.handle.id] = Pair(id, label)
        }

        val accountId = call?.details?.accountHandle?.id
        callContact.simId = callStateMap[accountId]?.first ?: -1
        callContact.simName = callStateMap[accountId]?.second ?: ""

        // The handle string is URL-encoded, so decoding turns, for example, "tel:%2B15550100" into
        // "tel:+15550100" before the prefix is stripped.
        val address = Uri.decode(uri)
        if (address.startsWith("tel:")) {
            val number = address.removePrefix("tel:")
            val normalizedNumber = try {
                PhoneNumberUtil.getInstance().parse(number, null).nationalNumber.toString()
            } catch (e: Exception) {
                number.normalizeNumber()
            }
            val selectionArgs = arrayOf("%$normalizedNumber%", "%$normalizedNumber%")
            callContact.number = number
            // A substring LIKE on either column, so a short national number also matches any
            // longer stored number that contains it. Every matching row overwrites name and
            // contactId, which means the last match wins.
            this.forEachCursorRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ? OR ${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} LIKE ?", selectionArgs, null) { cursor: Cursor ->
                callContact.name = cursor.getNullableStringColumn(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ?: ""
                callContact.contactId = cursor.getIntColumn(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                callContact.unknown = false
            }
        }
    }
    return callContact
}

fun Context.getCallTypeLabel(callType: Int): String {
    this.logMessage("getCallType: $callType")
    // Call types not listed here, such as voicemail or blocked, get the unknown label.
    // REJECTED_TYPE is shown with the blocked-call string.
    return when (callType) {
        CallLog.Calls.OUTGOING_TYPE -> getStringRes(R.string.outgoing_call)
        CallLog.Calls.INCOMING_TYPE -> getStringRes(R.string.incoming_call)
        CallLog.Calls.MISSED_TYPE -> getStringRes(R.string.missed_call)
        CallLog.Calls.REJECTED_TYPE -> getStringRes(R.string.blocked_call)
        else -> getStringRes(R.string.unknown_call)
    }
}

fun Context.getCallPhoneAccounts(): ArrayList<PhoneAccountInfo> {
    val results = ArrayList<PhoneAccountInfo>()
    try {
        // Indexes are 1-based, so callers can use -1 to mean "no SIM". Without READ_PHONE_STATE
        // the call throws SecurityException and the list comes back empty. A failure partway
        // through keeps the accounts already added.
        getTelecomManager().callCapablePhoneAccounts.forEachIndexed { index, handle ->
            val phoneAccount = getTelecomManager().getPhoneAccount(handle)
            val label = phoneAccount.label.toString()
            val address = phoneAccount.address.toString()
            results.add(PhoneAccountInfo(index + 1, phoneAccount.accountHandle, label, address.removePrefix("tel:")))
        }
    } catch (ignored: Exception) {
    }
    return results
}

fun Context.getStarredContacts(): ArrayList<Contact> {
    return ArrayList<Contact>().apply {
        // The StructuredName constants resolve to the same "starred" and "has_phone_number" column
        // names that the Contacts table uses.
        val billder = "${ContactsContract.CommonDataKinds.StructuredName.STARRED} = ? AND ${ContactsContract.CommonDataKinds.StructuredName.HAS_PHONE_NUMBER} = ?"
        forEachCursorRow(ContactsContract.Contacts.CONTENT_URI, null, billder, arrayOf("1", "1"), null) { cursor: Cursor ->
            add(Contact(0, "", cursor.getNullableStringColumn(ContactsContract.Contacts.LOOKUP_KEY) ?: "", "", null, 1024).apply {
                // Set before the nested phone query, because the query reads contactId.
                this.contactId = cursor.getIntColumn(ContactsContract.Contacts._ID)
                // The lookup key (above) and numbers, as searchPhoneContacts reads them: the details screen calls, edits and shares with them.
                queryCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", arrayOf(contactId.toString())) { row -> PhoneReader(this@getStarredContacts, myPhones).invoke(row) }
                this.name = cursor.getNullableStringColumn(ContactsContract.Contacts.DISPLAY_NAME) ?: ""
                this.photoUri = cursor.getNullableStringColumn(ContactsContract.Contacts.PHOTO_URI) ?: ""
            })
        }
        // Sorting is case-insensitive by name. Lists of 0 or 1 items are already in order.
        if (size > 1) {
            Collections.sort(this, Comparator { first, second -> first.name.compareTo(second.name, true) })
        }
    }
}

fun Context.getContactDatabase(): ContactDao {
    // Lazily builds the Room database "contacts_db1" and caches it in ContactDatabase.INSTANCE, so
    // later calls reuse it. Room opens the file only on first DAO use.
    val database = ContactDatabase.INSTANCE ?: synchronized(ContactDatabase) {
        Room.databaseBuilder(this, ContactDatabase::class.java, "contacts_db1").build().also {
            ContactDatabase.INSTANCE = it
        }
    }
    return database.contactDao()
}

fun getWhatsAppDetails(context: Context, contactId: Int): ArrayList<ContactDetail> {
    val details = ArrayList<ContactDetail>()
    val selectionArgs = arrayOf(
        contactId.toString(),
        "com.google",
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        "WhatsApp"
    )
    // Keeps the contact's data rows that are not from "com.google" accounts, not name or phone
    // rows, and whose account name is the fifth argument. Each row's account type is stored as
    // packageName, which openContactDetail then uses to target the handling app.
    context.forEachCursorRow(ContactsContract.Data.CONTENT_URI, null, "contact_id = ? AND account_type != ? AND mimetype NOT IN (?, ?) AND account_name = ?", selectionArgs, null) { cursor: Cursor ->
        details.add(ContactDetail().apply {
            id = cursor.getIntColumn(ContactsContract.Data._ID)
            mimetype = cursor.getStringColumn(ContactsContract.Data.MIMETYPE)
            packageName = cursor.getStringColumn(ContactsContract.RawContacts.ACCOUNT_TYPE)
        })
    }
    return details
}

/**
 * Deleting the aggregate contact URI removes its raw contacts too. Returns true only if at least
 * one row was deleted, and false on error after showing a toast on the main thread.
 */
suspend fun Context.deleteContact(contactId: Long): Boolean {
    var deleted = false
    try {
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
        if (contentResolver.delete(uri, null, null) > 0) {
            deleted = true
        }
    } catch (e: Exception) {
        // Toasts need a Looper thread, so the error is shown on Main because this suspend function
        // may run on IO.
        withContext(Dispatchers.Main) {
            try {
                this@deleteContact.showToastRes(R.string.an_error_happened)
            } catch (e: Exception) {
                Log.d("TAG", "deleteContactService1: $e")
            }
        }
    }
    return deleted
}

/**
 * op receives the same cursor, moved to each row in turn, so it must not keep a reference to it.
 * use closes the cursor even if op throws. Any exception, from query or op, is swallowed and ends
 * the loop, so earlier rows' effects remain. A null cursor means no calls.
 */
fun Context.forEachCursorRow(uri: Uri, projection: Array<String>?, selection: String? = null, selectionArgs: Array<String>? = null, sortOrder: String? = null, op: (Cursor) -> Unit) {
    try {
        val cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    op(it)
                } while (it.moveToNext())
            }
        }
    } catch (ignored: Exception) {
    }
}

/**
 * Returns the uppercase first letter for ASCII letters A to Z, and "#" for an empty name, digits,
 * symbols and other scripts. Example: "bob" gives "B", "9lives" gives "#".
 */
fun getSectionLetter(name: String): String {
    if (name.isNotEmpty()) {
        var firstLetter = name.substring(0, 1)
        firstLetter = Normalizer.normalize(firstLetter, Normalizer.Form.NFD)
        val upperLetter = firstLetter.uppercase(Locale.getDefault())
        // The letter is uppercased then lowercased so the check runs on one case, and upperLetter
        // is what gets returned.
        val lowerLetter = upperLetter.lowercase(Locale.getDefault())

        if ("qwertyuiopasdfghjklzxcvbnm".contains(lowerLetter, true)) {
            return upperLetter
        }
    }
    return "#"
}

suspend fun Context.deleteCallLogs(ids: List<RecentCall>) {
    try {
        val newIds = ArrayList<Int>()

        // Each grouped entry carries the ids of the calls folded into it by loadRecentCalls, so
        // those are added too. All rows are then removed in one IN delete.
        ids.forEach {
            newIds.add(it.id)
            newIds.addAll(it.neighbourIds)
        }

        val idsString = "${CallLog.Calls._ID} IN (${newIds.joinToString()})"
        contentResolver.delete(CallLog.Calls.CONTENT_URI, idsString, null)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            try {
                this@deleteCallLogs.showToastRes(R.string.an_error_happened)
            } catch (e: Exception) {
                Log.d("TAG", "deleteCallLogService1: $e")
            }
        }
    }
}

/**
 * Adds the entry's own id into its neighbourIds list, so the passed RecentCall is changed. Unlike
 * deleteCallLogs, it shows any error toast on the calling thread.
 */
fun Context.deleteCallLog(myRecentCall: RecentCall) {
    try {
        val newIds = myRecentCall.neighbourIds
        newIds.add(myRecentCall.id)
        val idsString = "${CallLog.Calls._ID} IN (${newIds.joinToString()})"
        contentResolver.delete(CallLog.Calls.CONTENT_URI, idsString, null)
    } catch (e: Exception) {
        showToastRes(R.string.an_error_happened)
    }
}

// Called from Java under these names; each does what the helper it calls does.

fun isAppOpenAction(action: String): Boolean = isAppOpenActionEnabled(action)

fun Context.blockNumber(number: String, block: Boolean) = updateBlockedNumber(number, block)

fun formatCallDate(timestamp: Long, context: Context, showTodayLabel: Boolean): String =
    formatCallTime(timestamp, context, showTodayLabel)

fun setStarred(contactId: Int, context: Context, starred: Boolean) = context.setContactStarred(contactId, starred)

fun optBoolean(key: String, json: JSONObject): Boolean = getBooleanOrFalse(key, json)

fun optString(json: JSONObject, key: String, defaultValue: String): String = getStringOrDefault(json, key, defaultValue)

fun normalizeNumber2(number: String): String = number.normalizeNumber()

fun openContact(context: Context, myDetail: ContactDetail) = openContactDetail(context, myDetail)

fun findContactByLookupKey(context: Context, lookupKey: String): Contact? = context.getContactByLookupKey(lookupKey)

fun contactDatabase(context: Context): ContactDao = context.getContactDatabase()

/**
 * forEachCursorRow under the name the contact loaders use; callback gets each row.
 */
fun Context.queryCursor(uri: Uri, projection: Array<String>?, selection: String? = null, selectionArgs: Array<String>? = null, sortOrder: String? = null, callback: (Cursor) -> Unit) =
    forEachCursorRow(uri, projection, selection, selectionArgs, sortOrder, callback)
