/*
 * ActivityResultContract that launches the caller's own Intent unchanged and maps the result code
 * to a Boolean. Any code but RESULT_OK gives false, including RESULT_CANCELED when the user backs
 * out.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the overlay settings intent it is given; the result is whether it came back RESULT_OK.
 */
class OverlayPermissionContract : ActivityResultContract<Intent, Boolean>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
