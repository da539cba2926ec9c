/*
 * onCheckedChanged ignores both the button and isChecked. On every change it only calls
 * loadCurrentWallpaper on the held activity.
 */
package app.listeners

import android.widget.CompoundButton
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity

/**
 * Redraws the wallpaper preview when the blur switch changes. The switch state itself is stored
 * by saveAndFinish.
 */
class BlurCheckedChangeListener(private val activity: SetWallpaperActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.loadCurrentWallpaper()
    }
}
