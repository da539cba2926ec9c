package app.analytics

import com.selmevo.contacts.dialer.R
import R3.Y2_2
import R3.l5_2
import R3.m5_2
import R3.o5_2
import android.content.Context
import android.os.Bundle
import android.view.View
import app.ads2.getPrefs
import app.ads2.putBooleanPref
import app.ads2.putIntPref
import config.RemoteConfig
import app.contact.ContactInfoGate
import androidx.datastore.core.InitializerApi
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import org.json.JSONObject

/**
 * kind picks the branch in a(): 5, 6 and 7 have their own cases; 8, 13 and every other value take
 * the default branch.
 */
class AnalyticsTask(@JvmField val kind: Int) : I5.g_2, W3.H_2, ComponentFactory<Any?>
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

        /**
         * A true contactInfoIntGlobal defers entirely to ContactInfoGate. Otherwise malformed
         * ContactInfoActivity JSON, or a missing enabled, skip or clickInterval key, throws
         * JSONException.
         */
        @JvmStatic
        fun shouldShowContactInfo(context: Context): Boolean {
            if (RemoteConfig.getInstance().getBoolean("contactInfoIntGlobal")) {
                return ContactInfoGate.isEligible(context)
            }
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

                    // Every enabled call is counted before the limit check. With skip = 2, calls 1
                    // and 2 return false, and call 3 returns true as the first showing.
                    val newSkipCount = skipCount + 1
                    putIntPref(getPrefs(context), "contact_info_skip", newSkipCount)
                    if (newSkipCount > skipLimit) {
                        if (isFirst) {
                            putBooleanPref(getPrefs(context), "contact_info_is_first", false)
                            return true
                        }

                        // After the first showing, clickCount grows by one per false call. Once it
                        // equals clickInterval it stops growing, so every later call returns true.
                        // A clickInterval of 0 always returns true.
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
        fun View.setViewTagData(userSelectionDetails: M0.d_2?) {
            setTag(R.id.user_selection_details, userSelectionDetails)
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
            val value = bundle[key] ?: return defaultValue
            if (type.isAssignableFrom(value.javaClass)) {
                return value
            }
            throw IllegalStateException("Invalid conditional user property field type. '${key}' expected [${type.canonicalName}] but was [${value.javaClass.canonicalName}]")
        }

        @JvmField
        var sharedInstance: Y2_2? = null

        // Runs the update first, then every collected clean-up step; failures are
        // gathered and the first one is rethrown with the others suppressed.
        @JvmStatic
        suspend fun invokeAllSuspend(list: List<*>, api: InitializerApi<Any?>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // If this call throws, the loop below is never reached and no clean-up runs.
            api.updateData(b0.g_2(list, cleanUps, null))
            var pendingException: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (th: Throwable) {
                    when (pendingException) {
                        null -> pendingException = th
                        else -> pendingException.addSuppressed(th)
                    }
                }
            }
            if (pendingException != null) {
                throw pendingException
            }
        }
    }

    override fun a(): Any? {
        when (kind) {
            5 -> {
                W3.P_2.a
                return o5_2.x.get().x0().toInt()
            }

            6 -> {
                W3.P_2.a
                return o5_2.x.get().F0()
            }

            7 -> {
                W3.P_2.a
                return o5_2.x.get().k0()
            }

            else -> {
                W3.P_2.a
                return (l5_2.x.w.w as m5_2).a()
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.zza(container)
    }
}
