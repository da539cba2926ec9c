/*
 * Click listener that serves three screens, with the action picked by the type code given at
 * construction. Type 0 hands a dialog to MainActivity's permission-confirm handler. Type 1 dials a
 * recent call's number from CallEndedActivity. Any other type passes a contact email to an
 * EmailActionHandler's listener. Target and data must be the classes each case casts them to.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatDialog;

import android.view.View;

import app.contacts.DialerUtils;
import app.contacts.emails.EmailActionHandler;
import app.contacts.model.ContactEmail;
import app.contacts.model.RecentCall;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.onPermissionDialogConfirm((MainActivity) this.target, (AppCompatDialog) this.data);
                return;
            case 1:
                CallEndedActivity callEndedActivity = (CallEndedActivity) this.target;
                RecentCall recentCall = (RecentCall) this.data;
                int i = CallEndedActivity.DEFAULT_INDEX;
                DialerUtils.callNumber(callEndedActivity, recentCall.number, 4);
                return;
            // Any code other than 0 or 1 lands here, so an unexpected type is handled as an email
            // action.
            default:
                EmailActionHandler emailActionHandler = (EmailActionHandler) this.target;
                ContactEmail contactEmail = (ContactEmail) this.data;
                emailActionHandler.listener.invoke(contactEmail);
                return;
        }
    }
}
