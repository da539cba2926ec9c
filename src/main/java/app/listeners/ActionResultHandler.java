package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import app.callend.fragments.CallLogFragment;
import app.contacts.DialerUtils;
import app.contacts.model.ContactDetail;
import app.contacts.model.RecentCall;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

import java.util.ArrayList;

/**
 * Single-parameter multi-purpose callback that dispatches on a stored {@code action} id:
 *   case 0 -> (String name) logs the Firebase event name + "_settings"
 *   case 1 -> (RecentCall call) -> DialerUtils.deleteCallLog(context, call)
 *   case 2 -> (Cursor c) -> maps a contact data row into a ContactDetail added to the target list
 */
public final class ActionResultHandler implements N7.l_2 {
  /**
   * Chooses how g() reads its argument; item and target must match that arm's casts.
   */
  public final int action;
  public final Object target;

  public ActionResultHandler(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public Object g(Object item) {
    switch (action) {
      case 0:
        QuickResponseActivity activity = (QuickResponseActivity) target;
        String it = (String) item;
        int i = QuickResponseActivity.noPosition;
        // The event name is the given string plus "_settings", e.g. "call" gives "call_settings".
        String event = it.concat("_settings");
        FirebaseAnalytics.getInstance(activity).logEvent(event, new Bundle());
        return z7.l_2.a;
      case 1:
        RecentCall recentCall = (RecentCall) item;
        O7.j_2.e(recentCall, "myRecentCall");
        Context context = ((CallLogFragment) target).context;
        // Without a context nothing is deleted and a NullPointerException is thrown.
        if (context != null) {
          DialerUtils.deleteCallLog(context, recentCall);
          return z7.l_2.a;
        }
        O7.j_2.g("mContext");
        throw null;
      default:
        Cursor cursor = (Cursor) item;
        O7.j_2.e(cursor, "it");
        int id = DialerUtils.getIntColumn(cursor, "_id");
        String data3 = DialerUtils.getStringColumn(cursor, "data3");
        // A null label, account name or account type becomes an empty string; mimeType is not
        // defaulted this way.
        String label = data3 == null ? "" : data3;
        String mimeType = DialerUtils.getStringColumn(cursor, "mimetype");
        String rawAccountName = DialerUtils.getStringColumn(cursor, "account_name");
        String accountName = rawAccountName == null ? "" : rawAccountName;
        String rawAccountType = DialerUtils.getStringColumn(cursor, "account_type");
        String accountType = rawAccountType == null ? "" : rawAccountType;
        O7.j_2.b(mimeType);
        ContactDetail contactDetail = new ContactDetail(id, label, mimeType, accountName, accountType);
        ((ArrayList) target).add(contactDetail);
        return z7.l_2.a;
    }
  }
}
