package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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
public final class ActionResultHandler implements Function1 {
  /**
   * Chooses how invoke() reads its argument; item and target must match that arm's casts.
   */
  public final int action;
  public final Object target;

  public ActionResultHandler(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public Object invoke(Object item) {
    switch (action) {
      case 0:
        QuickResponseActivity activity = (QuickResponseActivity) target;
        String it = (String) item;
        int i = QuickResponseActivity.noPosition;
        // The event name is the given string plus "_settings", e.g. "call" gives "call_settings".
        String event = it.concat("_settings");
        FirebaseAnalytics.getInstance(activity).logEvent(event, new Bundle());
        return Unit.INSTANCE;
      case 1:
        RecentCall recentCall = (RecentCall) item;
        Intrinsics.checkNotNullParameter(recentCall, "myRecentCall");
        Context context = ((CallLogFragment) target).context;
        // Without a context nothing is deleted and a NullPointerException is thrown.
        if (context != null) {
          DialerUtils.deleteCallLog(context, recentCall);
          return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
      default:
        Cursor cursor = (Cursor) item;
        Intrinsics.checkNotNullParameter(cursor, "it");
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
        Intrinsics.checkNotNull(mimeType);
        ContactDetail contactDetail = new ContactDetail(id, label, mimeType, accountName, accountType);
        ((ArrayList) target).add(contactDetail);
        return Unit.INSTANCE;
    }
  }
}
