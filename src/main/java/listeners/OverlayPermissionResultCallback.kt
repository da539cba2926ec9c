/*
 * Supplies the callback that an ActivityResultLauncher registration requires while ignoring every
 * result, cancelled or not.
 */
package listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the overlay settings screen MainActivity opens. The grant itself is picked up by
 * OverlayOpChangedListener, so the result is not used.
 */
class OverlayPermissionResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
