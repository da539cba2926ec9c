/*
 * A do-nothing callback that satisfies the launcher registration; every result code, accepted,
 * cancelled or failed, is dropped.
 */
package listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the Play update flow MainActivity starts through permissionLauncher
 * (StartIntentSenderForResult). onResume asks for the update info again, so the result itself is
 * not used.
 */
class PermissionResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
