/*
 * Runs one of three one-argument callbacks through Kotlin's Function1, chosen by the action code
 * given at construction, with target as the captured receiver and p0 as the call argument. Action
 * 0 flips the blocked state of a contact phone and refreshes ContactInfoActivity. Action 1 runs a
 * LIKE query on flash_contacts and returns the rows as FlashContact objects. Any other code
 * deletes a recent call from the call log. Each branch casts target and argument without checking,
 * so the caller must pair them with the right action.
 */
package app.listeners;

import android.content.Context;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.contacts.DialerUtils;
import app.contacts.model.ContactPhone;
import app.dialer.fragments.RecentCallsFragment;
import app.contacts.model.RecentCall;
import app.contacts.model.FlashContact;

public final class ActionFunction implements Function1 {

    /**
     * Picks the branch in invoke: 0, 1, or any other value for the call-log deletion.
     */
    public final int action;
    /**
     * Its runtime type must fit the action: ContactInfoActivity for 0, the query string for 1 (it
     * may be null), and RecentCallsFragment otherwise.
     */
    public final Object target;

    public ActionFunction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (action) {
            case 0: {
                ContactInfoActivity activity = (ContactInfoActivity) target;
                ContactPhone myPhone = (ContactPhone) p0;
                int defaultCode = ContactInfoActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(myPhone, "myPhone");
                // Passes the inverse of the phone's blocked flag, so each call toggles it.
                // checkBlockNumbers then re-reads the block state so the screen matches.
                DialerUtils.blockNumber(activity, myPhone.number, !myPhone.isBlocked);
                activity.checkBlockNumbers();
                return Unit.INSTANCE;
            }
            case 1: {
                String query = (String) target;
                SQLiteConnection connection = ((SQLiteConnection) p0);
                // The query is bound as given, so any % or _ wildcards must already be in the
                // target string; without them only whole values match.
                final String sql = "SELECT * FROM flash_contacts WHERE nameOrNumber LIKE ?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // A null query binds SQL NULL. NULL LIKE anything is never true, so the list
                    // comes back empty.
                    if (query == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, query);
                    }
                    // Column positions are looked up once by name before stepping; a missing
                    // column throws instead of reading the wrong slot.
                    final int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    final int columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contactId");
                    final int columnIndexOfNameOrNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameOrNumber");
                    final int columnIndexOfPhotoUri = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoUri");
                    final ArrayList<FlashContact> result = new ArrayList<FlashContact>();
                    while (statement.step()) {
                        final Integer id;
                        if (statement.isNull(columnIndexOfId)) {
                            id = null;
                        } else {
                            // SQLite integers are read as long and narrowed to int; a NULL id
                            // stays null rather than becoming 0.
                            id = (int) (statement.getLong(columnIndexOfId));
                        }
                        final int contactId;
                        contactId = (int) (statement.getLong(columnIndexOfContactId));
                        final String nameOrNumber;
                        if (statement.isNull(columnIndexOfNameOrNumber)) {
                            nameOrNumber = null;
                        } else {
                            nameOrNumber = statement.getText(columnIndexOfNameOrNumber);
                        }
                        final String photoUri;
                        if (statement.isNull(columnIndexOfPhotoUri)) {
                            photoUri = null;
                        } else {
                            photoUri = statement.getText(columnIndexOfPhotoUri);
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
                Intrinsics.checkNotNullParameter(myRecentCall, "myRecentCall");
                Context context = fragment.context;
                // Without a context the branch throws as an uninitialized mContext property; the
                // throw null after it only satisfies the compiler.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                DialerUtils.deleteCallLog(context, myRecentCall);
                return Unit.INSTANCE;
            }
        }
    }
}
