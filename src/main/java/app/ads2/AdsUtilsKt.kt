/*
 * Collects small Android helpers: toasts and resource lookups, visibility switches,
 * SharedPreferences access, a whitespace test, and helpers for network state, dates, intent
 * extras, custom tabs, permissions and the app language. @file:JvmName fixes the Java class name
 * as AdsUtilsKt, so Java calls these as static methods on that class. Most functions in the lower
 * half only pass their arguments to a helper above under another name, so the behaviour lives in
 * the upper half. Visibility helpers differ: hide and setVisible(false) make a view INVISIBLE and
 * keep its space, while setGone, hideViews and beGoneIf make it GONE.
 */
@file:JvmName("AdsUtilsKt")

package app.ads2

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.contacts.getConnectivityManager
import com.selmevo.contacts.dialer.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

fun Context.showToastText(text: String) {

    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.showToastRes(@StringRes stringRes: Int) {

    Toast.makeText(this, this.getStringRes(stringRes), Toast.LENGTH_SHORT).show()
}

fun Context.getStringRes(@StringRes stringRes: Int): String {

    return this.resources.getString(stringRes)
}

/**
 * Resources.getDimension converts the dimension to pixels for the current display and returns an
 * unrounded Float, so callers decide how to round it.
 */
fun Context.getDimensionPx(@DimenRes resId: Int): Float {

    return this.resources.getDimension(resId)
}

@ColorInt
fun Context.getColorCompat(@ColorRes resId: Int): Int {

    return ContextCompat.getColor(this, resId)
}

/**
 * INVISIBLE keeps the view's layout space, unlike the GONE used by hideViews and setGone.
 */
fun View.hide() {

    visibility = View.INVISIBLE
}

fun Context.getDrawableCompat(@DrawableRes colorResId: Int): Drawable? {

    return ContextCompat.getDrawable(this, colorResId)
}

fun Context.getRippleDrawable(
    @DrawableRes drawableId: Int,
    @ColorRes layerColorId: Int
): RippleDrawable {

    // The drawable must be a RippleDrawable with a LayerDrawable under item_background that holds
    // an item_background_layer layer; any other shape throws ClassCastException at one of these
    // casts.
    val drawable = ContextCompat.getDrawable(this, drawableId) as RippleDrawable
    val layerDrawable =
        drawable.findDrawableByLayerId(R.id.item_background) as LayerDrawable
    // The layer's content is replaced by the drawable resolved from layerColorId, and the same
    // RippleDrawable is returned.
    layerDrawable.setDrawableByLayerId(
        R.id.item_background_layer, ContextCompat.getDrawable(
            this,
            layerColorId
        )
    )

    return drawable
}

fun hideViews(vararg views: View) {

    views.forEach { it.visibility = View.GONE }
}

/**
 * Only ever enables views; there is no matching helper here that disables them.
 */
fun enableViews(vararg views: View) {

    views.forEach { it.isEnabled = true }
}

fun showViews(vararg views: View) {

    views.forEach { it.visibility = View.VISIBLE }
}

/**
 * false gives INVISIBLE, not GONE, while setGone below maps true to GONE and false to VISIBLE.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun dpToPx(dp: Int): Int {
    // Uses the system display density rather than a Context's, and the product is truncated: 10 dp
    // at density 2.75 gives 27.5, returned as 27.
    val density = Resources.getSystem().displayMetrics.density
    return (dp.toFloat() * density).toInt()
}

fun Context.getAppOpsManager(): AppOpsManager {

    return this.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
}

fun Context.getPrefs(): SharedPreferences {

    // Every preference helper in this file works on this one private file, named after the package
    // with the _myprefs suffix.
    return this.getSharedPreferences(
        "${this.packageName}_myprefs",
        Context.MODE_PRIVATE
    )
}

fun getStringPref(
    preferences: SharedPreferences,
    prefStringName: String,
    defValue: String?,
): String {

    // The !! throws NullPointerException when the key is absent and defValue is null.
    return preferences.getString(prefStringName, defValue)!!
}

/**
 * apply writes to disk in the background, so the call returns before the value is saved; the
 * in-memory value is updated at once.
 */
fun putStringPref(
    preferences: SharedPreferences,
    prefStringName: String,
    prefStringValue: String,
) = preferences.edit().putString(prefStringName, prefStringValue).apply()

fun putIntPref(
    preferences: SharedPreferences,
    prefStringName: String,
    prefStringValue: Int,
) = preferences.edit().putInt(prefStringName, prefStringValue).apply()

fun putLongPref(
    preferences: SharedPreferences,
    prefStringName: String,
    prefStringValue: Long,
) = preferences.edit().putLong(prefStringName, prefStringValue).apply()

fun putBooleanPref(
    preferences: SharedPreferences,
    prefStringName: String,
    prefStringValue: Boolean,
) = preferences.edit().putBoolean(prefStringName, prefStringValue).apply()

@UiThread
fun <T : Any> T.logMessage(message: String) {
    // Logging is disabled
}

/**
 * Declared in this package, it takes precedence over the standard library's isBlank for callers in
 * app.ads2, including isEmptyText and isBlankString below.
 */
fun String.isBlank(): Boolean {
    val emptyPattern: Pattern = Pattern.compile("\\s")
    val hasEmptyStr: Matcher = emptyPattern.matcher(this)
    // Removes every character matched by \s (ASCII space, tab, newline, vertical tab, form feed,
    // carriage return) and checks that nothing is left: "" and " \t" give true, while a lone
    // non-breaking space gives false.
    return hasEmptyStr.replaceAll("").equals("", ignoreCase = true)
}

fun Context.isNetworkAvailable(): Boolean {
    // Needs only an active network that reports capabilities; it does not check that the network
    // reaches the internet.
    return getConnectivityManager().activeNetwork != null &&
            getConnectivityManager().getNetworkCapabilities(getConnectivityManager().activeNetwork) != null
}

fun formatDate(pattern: String, timeMillis: Long): String {

    // The Calendar uses the default time zone, so the same timeMillis can format differently on
    // devices in other zones.
    val date = Calendar.getInstance()
    date.timeInMillis = timeMillis // epoch time

    // Month and day names follow the app language from currentLanguageTag, not necessarily the
    // device's.
    val outputFormat = SimpleDateFormat(
        pattern,
        Locale.forLanguageTag(currentLanguageTag())
    )
    return outputFormat.format(date.time)
}

/**
 * To get boolean intent extra.
 *
 * @param extraKey The key of intent extra.
 *
 * @return The boolean value associated with the given key.
 *
 */
fun AppCompatActivity.getBooleanExtra(extraKey: String): Boolean {

    intent?.let { intent ->
        if (intent.hasExtra(extraKey)) intent.getBooleanExtra(extraKey, false).let { return it }
    }

    return false
}

/**
 * To get intent extra string.
 *
 * @param extraKey The key of intent extra.
 *
 * @return The string value associated with the given key.
 *
 */
fun Activity.getStringExtra(extraKey: String): String {

    // A key present with a null value gives the text "null", since toString is called on the
    // nullable result; a missing key or intent gives "".
    this.intent?.let { intent ->
        if (intent.hasExtra(extraKey)) intent.getStringExtra(extraKey)
            .toString().let { return it }
    }

    return ""
}

fun openCustomTab(context: Context?, url: String) {
    // A null context makes this a no-op.
    if (context == null) return
    context.apply {

        // Any exception from building or launching the tab is swallowed, so a URL that cannot be
        // opened fails silently.
        try {
            CustomTabsIntent.Builder()
                .build().also { intent ->
                    intent.launchUrl(this, Uri.parse(url))
                }
        } catch (_: Exception) {
        }
    }
}

fun AppCompatActivity.isLanguageShown() = this.getPrefs().getBoolean("language_shown", false)

fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.isPermissionDenied(permission: String) =
    !isPermissionGranted(permission)

/**
 * Uri.parse does not return null, so the !! only turns the platform type into a non-null Uri.
 */
fun String.parseUri() = Uri.parse(this)!!

/**
 * The language set for the app through AppCompatDelegate, or the device's when none is set.
 */
fun currentLanguageTag(): String {
    val locales = AppCompatDelegate.getApplicationLocales()
    // Only the first of the app's chosen locales is used.
    return if (locales.isEmpty) Locale.getDefault().toLanguageTag() else locales[0]!!.toLanguageTag()
}

// Called from Java under these names; each does what the helper it calls does.

fun <T : Any> T.log(message: String) = logMessage(message)

fun View.beGoneIf(gone: Boolean) = setGone(gone)

fun Context.getLocalizedString(@StringRes stringRes: Int): String = getStringRes(stringRes)

/**
 * hideViews for one view: GONE.
 */
fun View.hideView() = hideViews(this)

/**
 * Unlike updateViewStates below, this sets enabled to whichever value is passed.
 */
fun View.updateButtonState(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * Only enables the views, as enableViews does.
 */
fun updateViewStates(vararg views: View) = enableViews(*views)

fun Context.getPreferences(): SharedPreferences = getPrefs()

fun getString(preferences: SharedPreferences, prefStringName: String, defValue: String?): String =
    getStringPref(preferences, prefStringName, defValue)

fun putString(preferences: SharedPreferences, prefStringName: String, prefStringValue: String) =
    putStringPref(preferences, prefStringName, prefStringValue)

fun putInt(preferences: SharedPreferences, prefStringName: String, prefStringValue: Int) =
    putIntPref(preferences, prefStringName, prefStringValue)

/**
 * Same as putInt; both write through putIntPref.
 */
fun saveInt(preferences: SharedPreferences, prefStringName: String, prefStringValue: Int) =
    putIntPref(preferences, prefStringName, prefStringValue)

fun putBoolean(preferences: SharedPreferences, prefStringName: String, prefStringValue: Boolean) =
    putBooleanPref(preferences, prefStringName, prefStringValue)

fun Context.showToast(text: String) = showToastText(text)

fun Context.showToast(@StringRes stringRes: Int) = showToastRes(stringRes)

/**
 * Resolves to the whitespace-only test above, so "  " counts as empty.
 */
fun isEmptyText(text: String): Boolean = text.isBlank()

// Called from Kotlin under these names.

fun String.isBlankString(): Boolean = isBlank()

/**
 * Being infix, it can be written as view gone true.
 */
infix fun View.gone(gone: Boolean) = setGone(gone)

fun View.visible() {
    visibility = View.VISIBLE
}
