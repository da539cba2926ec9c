/*
 * The returned ActivityResult is ignored. The decision rests only on Settings.System.canWrite at
 * the moment the user comes back. A user who backs out without granting the permission leaves the
 * ringtone unchanged, and nothing else happens.
 */
package results

import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.selmevo.contacts.dialer.activities.RingtoneActivity

/**
 * Back from the "modify system settings" screen: the ringtone chosen in showSetRingtoneDialog is
 * set only if the WRITE_SETTINGS grant is now there.
 */
class SettingsResultCallback(private val activity: RingtoneActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (Settings.System.canWrite(activity)) {
            activity.setAsDefaultRingtone()
        }
    }
}
