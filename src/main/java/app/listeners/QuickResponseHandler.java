/*
 * A single-argument callback whose behaviour is fixed by kind. Kind 0 takes a QuickResponse and
 * launches DeleteResponseCoroutine on a new IO-dispatcher scope for the QuickResponseActivity
 * target. Any other kind reads one call-log cursor row into a CallLogEntry and appends it to the
 * target list. Both arms return Unit.INSTANCE at once, and the delete completes later in the
 * background without being awaited.
 */
package app.listeners;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.database.Cursor;

import app.contacts.DialerUtils;
import app.contacts.model.CallLogEntry;
import app.contacts.model.QuickResponse;

import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

import java.util.ArrayList;

public final class QuickResponseHandler implements Function1 {
  public final int kind;
  public final Object target;

  public QuickResponseHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke(Object value) {
    switch (kind) {
      case 0: {
        QuickResponse quickResponse = (QuickResponse) value;
        int i = QuickResponseActivity.noPosition;
        QuickResponseActivity activity = (QuickResponseActivity) target;
        Intrinsics.checkNotNullParameter(quickResponse, "quickResponse");
        // A new scope is created on every call, so the launched delete is not tied to any scope
        // held by the activity.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new DeleteResponseCoroutine(activity, quickResponse, null));
        return Unit.INSTANCE;
      }
      default: {
        Cursor cursor = (Cursor) value;
        Intrinsics.checkNotNullParameter(cursor, "it");
        // Reads type, date and duration by column name. The cursor must already be on a row that
        // has these columns.
        int intColumn = DialerUtils.getIntColumn(cursor, "type");
        long longColumn = DialerUtils.getLongColumn(cursor, "date");
        int intColumn2 = DialerUtils.getIntColumn(cursor, "duration");
        CallLogEntry callLogEntry = new CallLogEntry(intColumn, longColumn, intColumn2);
        // The list belongs to the caller and grows by one entry per invocation; the caller decides
        // which rows are visited.
        ArrayList arrayList = (ArrayList) target;
        arrayList.add(callLogEntry);
        return Unit.INSTANCE;
      }
    }
  }
}
