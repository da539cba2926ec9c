/*
 * Applies the theme picked in a radio-button dialog. The checked button is mapped to a night-mode
 * value, stored on the fragment and in the "app_theme" preference, then applied. Above API 30 it
 * is applied through UiModeManager, otherwise through AppCompatDelegate. The dialog is dismissed
 * last.
 */
package app.dialer.fragments

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import app.ads2.getPrefs
import app.ads2.putIntPref
import com.selmevo.contacts.dialer.R
import app.dialer.dialogs.RadioGroupHolder

class DialogConfirmListener(
    val activity: SettingsFragment,
    val binding: RadioGroupHolder,
    val alertDialog: AppCompatDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.appTheme = when ((binding.radioGroup as RadioGroup).checkedRadioButtonId) {
            R.id.radio_light_theme -> AppCompatDelegate.MODE_NIGHT_NO
            // "System" becomes UiModeManager.MODE_NIGHT_AUTO above API 30 and
            // MODE_NIGHT_FOLLOW_SYSTEM below, so the value matches the API used to apply it.
            R.id.radio_system_theme -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    UiModeManager.MODE_NIGHT_AUTO
                } else {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }

            else -> AppCompatDelegate.MODE_NIGHT_YES
        }

        // The preference is written before the mode is applied, so the stored value and the
        // applied mode are always the same.
        getPrefs(activity.mContext).putIntPref("app_theme", activity.appTheme)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            (activity.mContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                .setApplicationNightMode(activity.appTheme)
        } else {
            AppCompatDelegate.setDefaultNightMode(activity.appTheme)
        }

        alertDialog.dismiss()
    }
}
