package app.listeners;

import android.database.Cursor;

import app.contacts.DialerUtils;
import app.contacts.model.CallLogEntry;
import app.response.QuickResponse;

import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

import java.util.ArrayList;

/**
 * Single-parameter callback chosen by kind: 0 deletes a QuickResponse through a coroutine; any
 * other value maps a call-log cursor row into a CallLogEntry appended to target.
 */
public final class QuickResponseHandler implements N7.l_2 {
  public final int kind;
  public final Object target;

  public QuickResponseHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object g(Object value) {
    switch (kind) {
      case 0: {
        QuickResponse quickResponse = (QuickResponse) value;
        int i = QuickResponseActivity.noPosition;
        QuickResponseActivity activity = (QuickResponseActivity) target;
        O7.j_2.e(quickResponse, "quickResponse");
        // Deletion is handed to DeleteResponseCoroutine with the activity and the response.
        L7.b_2.g(X7.C_2.a(X7.P_2.b), null, null,
            new DeleteResponseCoroutine(activity, quickResponse, null), 3);
        return z7.l_2.a;
      }
      default: {
        Cursor cursor = (Cursor) value;
        O7.j_2.e(cursor, "it");
        int intColumn = DialerUtils.getIntColumn(cursor, "type");
        long longColumn = DialerUtils.getLongColumn(cursor, "date");
        int intColumn2 = DialerUtils.getIntColumn(cursor, "duration");
        CallLogEntry callLogEntry = new CallLogEntry(intColumn, longColumn, intColumn2);
        ArrayList arrayList = (ArrayList) target;
        arrayList.add(callLogEntry);
        return z7.l_2.a;
      }
    }
  }
}
