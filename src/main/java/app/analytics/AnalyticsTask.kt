/*
 * Holds static helpers for analytics code. They cover argument checks that throw, a counter rule
 * driven by remote config and shared preferences for shouldShowContactInfo, and Bundle helpers for
 * a single "value" entry and typed user-property reads. An AnalyticsTask only carries a kind
 * number, and the companion exposes fixed instances for kinds 5, 6, 7, 8 and 13.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.ads2.getPrefs
import app.ads2.putBooleanPref
import app.ads2.putIntPref
import config.RemoteConfig
import permissions.PermissionChecker
import org.json.JSONObject

class AnalyticsTask(@JvmField val kind: Int)
{
    companion object {
        @JvmField
        val DISPATCH_5 = AnalyticsTask(5)

        @JvmField
        val DISPATCH_6 = AnalyticsTask(6)

        @JvmField
        val DISPATCH_7 = AnalyticsTask(7)

        @JvmField
        val DISPATCH_8 = AnalyticsTask(8)

        @JvmField
        val DISPATCH_13 = AnalyticsTask(13)

        @JvmStatic
        fun requireTrue(message: String, condition: Boolean) {
            if (!condition) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun requireNonNegative(value: Int) {
            if (value < 0) throw IllegalArgumentException()
        }

        @JvmStatic
        fun requireNotNull(value: Any?, message: String) {
            if (value == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun shouldShowContactInfo(context: Context): Boolean {
            // When the global flag is on, the per-screen JSON and counters are ignored entirely.
            if (RemoteConfig.getInstance().getBoolean("contactInfoIntGlobal")) {
                return PermissionChecker.shouldShowAd(context)
            }
            // The JSON must hold "enabled", "skip" and "clickInterval", because getBoolean and
            // getInt throw JSONException when a key is missing.
            val jsonString = RemoteConfig.getInstance().getString("ContactInfoActivity")
            if (jsonString.isNotEmpty()) {
                val json = JSONObject(jsonString)
                val enabled = json.getBoolean("enabled")
                val skipLimit = json.getInt("skip")
                val clickInterval = json.getInt("clickInterval")
                if (enabled) {
                    val isFirst = getPrefs(context).getBoolean("contact_info_is_first", true)
                    val skipCount = getPrefs(context).getInt("contact_info_skip", 0)
                    val clickCount = getPrefs(context).getInt("contact_info_click_count", 0)

                    // The skip counter is saved on every enabled call, including calls that return
                    // true. With skip 2, calls one and two store 1 and 2 and return false, and
                    // call three stores 3 and passes.
                    val newSkipCount = skipCount + 1
                    putIntPref(getPrefs(context), "contact_info_skip", newSkipCount)
                    if (newSkipCount > skipLimit) {
                        // The first call past the skip limit always returns true and clears the
                        // first-time flag.
                        if (isFirst) {
                            putBooleanPref(getPrefs(context), "contact_info_is_first", false)
                            return true
                        }

                        // A clickInterval of 0 passes every call past the limit. Otherwise the
                        // click count rises by one per false result until it equals clickInterval.
                        // For example, with 2, the calls see counts 0 and 1 and return false, then
                        // see 2 and return true. The count is then no longer raised, so later
                        // calls keep returning true.
                        if (clickInterval == 0 || clickInterval == clickCount) {
                            return true
                        }
                        putIntPref(getPrefs(context), "contact_info_click_count", clickCount + 1)
                        return false
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun putBundleValue(bundle: Bundle, value: Any) {
            when (value) {
                is Double -> bundle.putDouble("value", value)
                is Long -> bundle.putLong("value", value)
                else -> bundle.putString("value", value.toString())
            }
        }

        @JvmStatic
        fun getUserPropertyValue(bundle: Bundle, key: String?, type: Class<*>, defaultValue: Any?): Any? {
            // A missing key or a null value returns defaultValue. Subclasses of type are accepted,
            // and any other class throws IllegalStateException.
            val value = bundle[key] ?: return defaultValue
            if (type.isAssignableFrom(value.javaClass)) {
                return value
            }
            throw IllegalStateException("Invalid conditional user property field type. '${key}' expected [${type.canonicalName}] but was [${value.javaClass.canonicalName}]")
        }

    }
}
