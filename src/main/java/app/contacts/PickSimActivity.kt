package app.contacts

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads2.getStringRes
import app.ads2.isBlank
import com.selmevo.contacts.dialer.R

/**
 * Started by callNumber when there is no default outgoing account: the SIM list of
 * SimPickerDialogTask, shown in this activity, which closes with the list.
 */
class PickSimActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val number = intent.getStringExtra("number") ?: ""
        val accounts = getCallPhoneAccounts()
        val items = accounts.mapIndexed { index, info ->
            val detail = if (!isBlank(info.detail)) "(" + info.detail + ")" else ""
            "${index + 1}.  ${info.name} $detail"
        }.toTypedArray<CharSequence>()
        AlertDialog.Builder(this)
            .setTitle(getStringRes(R.string.select_a_sim))
            .setItems(items, SimSelectClickListener(this, accounts, number, intent.getBooleanExtra("is_in_call_screen", false)))
            .setOnDismissListener { finish() }
            .show()
    }
}
