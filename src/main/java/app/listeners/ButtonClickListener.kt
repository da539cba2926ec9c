/*
 * onClick ignores both the view and the type field. It asks EasyPermissions for read contacts,
 * write contacts and call phone in one request, with the denied-permission string as the
 * rationale.
 */
package app.listeners

import android.Manifest
import android.view.View
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.SelectContactActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * The button of the no-permission group: asks again for the contact permissions of request 123,
 * whose grant re-runs checkContactPermission.
 */
class ButtonClickListener(private val type: Int, private val activity: SelectContactActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // All three permissions share request code 123, so a single result covers them.
        EasyPermissions.requestPermissions(
            activity,
            activity.getString(R.string.contacts_permission_denied),
            123,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.CALL_PHONE
        )
    }
}
