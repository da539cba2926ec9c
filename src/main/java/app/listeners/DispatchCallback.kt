/*
 * A single function object whose kind selects one of three jobs, with target and arg cast to the
 * types that job needs. Kind 0 returns a picked contact from SelectContactActivity, kind 1
 * finishes splash handling in SplashActivity, and any other kind turns one cursor row into a
 * PhoneNumber appended to a list. A target or arg of the wrong type throws ClassCastException.
 */
package app.listeners

import android.content.Intent
import android.database.Cursor
import app.ads2.getPrefs
import app.ads2.getStringPref
import app.ads2.putBooleanPref
import app.contacts.getLongColumn
import app.contacts.getNullableStringColumn
import app.contacts.normalizeNumber
import app.contacts.model.Contact
import app.contacts.model.PhoneNumber
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selmevo.contacts.dialer.activities.SelectContactActivity
import com.selmevo.contacts.dialer.activities.SplashActivity
import com.selmevo.contacts.dialer.ads.app.ContactsApp

internal class DispatchCallback(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val ctx = target as SelectContactActivity
                val result = arg as Contact
                val intent = Intent()
                intent.putExtra("my_contact", result)
                // -1 is Activity.RESULT_OK, and the picked Contact travels back in the
                // "my_contact" extra.
                ctx.setResult(-1, intent)
                ctx.finish()
            }
            1 -> {
                val activity = target as SplashActivity
                val shown = arg as Boolean
                if (shown) {
                    // Remember that the first (or second) launch has been consumed
                    if (!activity.getPrefs().getBoolean("is_first_open", true)) {
                        activity.getPrefs().putBooleanPref("is_second_open", false)
                    } else {
                        activity.getPrefs().putBooleanPref("is_first_open", false)
                    }
                    if (activity.startupDone) {
                        val dayKey = activity.getPrefs().getStringPref("appopen_in_days_pref", "")
                        // An empty stored key means no day flag is written.
                        if (dayKey.length > 0) {
                            activity.getPrefs().putBooleanPref(dayKey, true)
                        }
                    }
                }
                // Runs whether or not shown is true, and goToNextScreen(false) follows in every
                // case.
                if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenInBg")) {
                    (activity.application as ContactsApp).initAppOpenAd()
                }
                activity.goToNextScreen(false)
            }
            else -> {
                val list = target as ArrayList<PhoneNumber>
                val cursor = arg as Cursor
                val id = cursor.getLongColumn("_id")
                val number = cursor.getNullableStringColumn("original_number") ?: ""
                // A missing e164 value falls back to the original number. For example, original
                // "555 0100" with a null e164 stores "555 0100" in both fields, and normalized is
                // computed from it.
                val e164Number = cursor.getNullableStringColumn("e164_number") ?: number
                val normalized = e164Number.normalizeNumber()
                list.add(PhoneNumber(number, e164Number, normalized, null, id))
            }
        }
    }
}
