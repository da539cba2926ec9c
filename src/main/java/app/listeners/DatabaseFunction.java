/*
 * Runs as a Kotlin one-argument callback whose behaviour and target type follow the action code.
 * Action 0 logs a Firebase Analytics event named after the string argument plus "_contact_info".
 * Action 1 deletes the callend_reminder rows for a captured work UUID on the given SQLite
 * connection and returns null. Any other code dials a RecentCall's number through a
 * CallLogFragment's context. Target and argument are cast without checks, so the caller must pair
 * them with the right action.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import androidx.room.util.UUIDUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import app.callend.fragments.CallLogFragment;
import app.contacts.DialerUtils;
import app.contacts.model.RecentCall;

public final class DatabaseFunction implements Function1 {

    public final int action;
    public final Object target;

    public DatabaseFunction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (action) {
            case 0: {
                ContactInfoActivity activity = (ContactInfoActivity) target;
                String it = (String) p0;
                int defaultCode = ContactInfoActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(it, "it");
                Intrinsics.checkNotNullParameter(activity, "<this>");
                // For example, "share" becomes the event "share_contact_info".
                String event = it + "_contact_info";
                Intrinsics.checkNotNullParameter(event, "event");
                FirebaseAnalytics.getInstance(activity).logEvent(event, new Bundle());
                return Unit.INSTANCE;
            }
            case 1: {
                UUID workId = (UUID) target;
                SQLiteConnection connection = ((SQLiteConnection) p0);
                final String sql = "DELETE FROM callend_reminder WHERE work_id=?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // work_id is compared as a blob, so the UUID is turned into bytes before
                    // binding.
                    final byte[] workIdBytes = UUIDUtil.convertUUIDToByte(workId);
                    statement.bindBlob(1, workIdBytes);
                    // One step runs the DELETE. No rows are read, and deleting zero rows raises no
                    // error.
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            default: {
                CallLogFragment fragment = (CallLogFragment) this.target;
                RecentCall myRecentCall = (RecentCall) p0;
                Intrinsics.checkNotNullParameter(myRecentCall, "myRecentCall");
                Context context = fragment.context;
                // Without a context, the branch throws as an uninitialized mContext property
                // instead of dialing.
                if (context != null) {
                    DialerUtils.callNumber(context, myRecentCall.number, 6);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
    }
}
