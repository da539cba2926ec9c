package app.listeners;

import android.content.Context;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import java.util.ArrayList;

import app.contacts.DialerUtils;
import app.contacts.model.ContactPhone;
import app.dialer.fragments.RecentCallsFragment;
import app.contacts.model.RecentCall;
import app.flash.FlashContact;

/**
 * One-argument callback whose behaviour is picked by action. Action 0 expects a
 * ContactInfoActivity target and a ContactPhone argument. Action 1 expects a String target and a
 * connection argument. Any other value expects a RecentCallsFragment and a RecentCall. A
 * mismatched target or argument fails at the cast.
 */
public final class ActionFunction implements N7.l_2 {

    public final int action;
    public final Object target;

    public ActionFunction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object g(Object p0) {
        switch (action) {
            case 0: {
                ContactInfoActivity activity = (ContactInfoActivity) target;
                ContactPhone myPhone = (ContactPhone) p0;
                int defaultCode = ContactInfoActivity.DEFAULT_CODE;
                O7.j_2.e(myPhone, "myPhone");
                // Passes the inverse of the phone's current blocked flag, so each call flips it.
                // checkBlockNumbers runs afterwards to show the new state.
                DialerUtils.blockNumber(activity, myPhone.number, !myPhone.isBlocked);
                activity.checkBlockNumbers();
                return z7.l_2.a;
            }
            case 1: {
                String query = (String) target;
                O0.a_2 connection = ((O0.a_2) p0);
                final String sql = "SELECT * FROM flash_contacts WHERE nameOrNumber LIKE ?";
                O0.c_2 statement = connection.u0(sql);
                try {
                    // A null query is bound as SQL NULL. Since LIKE against NULL matches no row,
                    // the result is then an empty list.
                    if (query == null) {
                        statement.h(1);
                    } else {
                        statement.z(1, query);
                    }
                    final int columnIndexOfId = S1.d_2.l(statement, "id");
                    final int columnIndexOfContactId = S1.d_2.l(statement, "contactId");
                    final int columnIndexOfNameOrNumber = S1.d_2.l(statement, "nameOrNumber");
                    final int columnIndexOfPhotoUri = S1.d_2.l(statement, "photoUri");
                    final ArrayList<FlashContact> result = new ArrayList<FlashContact>();
                    while (statement.p0()) {
                        final Integer id;
                        if (statement.isNull(columnIndexOfId)) {
                            id = null;
                        } else {
                            // id stays nullable. A long outside int range wraps when narrowed, and
                            // so does contactId.
                            id = (int) (statement.getLong(columnIndexOfId));
                        }
                        final int contactId;
                        contactId = (int) (statement.getLong(columnIndexOfContactId));
                        final String nameOrNumber;
                        if (statement.isNull(columnIndexOfNameOrNumber)) {
                            nameOrNumber = null;
                        } else {
                            nameOrNumber = statement.P(columnIndexOfNameOrNumber);
                        }
                        final String photoUri;
                        if (statement.isNull(columnIndexOfPhotoUri)) {
                            photoUri = null;
                        } else {
                            photoUri = statement.P(columnIndexOfPhotoUri);
                        }
                        result.add(new FlashContact(id, contactId, nameOrNumber, photoUri));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            default: {
                RecentCallsFragment fragment = (RecentCallsFragment) target;
                RecentCall myRecentCall = (RecentCall) p0;
                O7.j_2.e(myRecentCall, "myRecentCall");
                Context context = fragment.context;
                // Without a context the branch throws before anything is deleted.
                if (context == null) {
                    O7.j_2.g("mContext");
                    throw null;
                }
                DialerUtils.deleteCallLog(context, myRecentCall);
                return z7.l_2.a;
            }
        }
    }
}
