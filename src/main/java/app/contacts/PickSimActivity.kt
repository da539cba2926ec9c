/*
 * The activity exists only to host the picker's dialog and ends when that dialog goes.
 */
package app.contacts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Started by callNumber when there is no default outgoing account: runs SimPickerDialogTask with
 * the number, overlay and in-call flag callNumber gives, and closes with its list (at once when
 * an overlay list may not be drawn and so is not shown).
 */
class PickSimActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing number becomes an empty string, and missing flags read as false.
        val task = SimPickerDialogTask(this, intent.getStringExtra("number") ?: "", intent.getBooleanExtra("overlay", false), intent.getBooleanExtra("is_in_call_screen", false))
        task.run()
        task.dialog?.setOnDismissListener { finish() }
        // With no shown dialog the dismiss listener never fires, so this finish keeps the activity
        // from staying open with nothing on screen.
        if (task.dialog?.isShowing != true) {
            finish()
        }
    }
}
