package app.listeners;

import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

import app.contacts.DialerUtils;
import contacts.dao.ContactDao;
import app.response.QuickResponse;

/** Coroutine invoked from the delete click: removes the response from the DB. */
@F7.e_2(c = "com.selmevo.contacts.dialer.activities.QuickResponseActivity$deleteResponse$1", f = "QuickResponseActivity.kt", l = {}, m = "invokeSuspend")
public final class DeleteResponseCoroutine extends F7.g_2 implements N7.p_2 {
  public final QuickResponseActivity activity;
  public final QuickResponse quickResponse;
  public DeleteResponseCoroutine(QuickResponseActivity quickResponseActivity, QuickResponse quickResponse, D7.e_2<? super DeleteResponseCoroutine> continuation) {
    super(2, (D7.e_2) continuation);
    this.activity = quickResponseActivity;
    this.quickResponse = quickResponse;
  }
  // Builds a fresh instance bound to the new continuation, keeping the same activity and response.
  @Override
  public final D7.e_2 a(D7.e_2 continuation, Object obj) {
    return new DeleteResponseCoroutine(activity, quickResponse, continuation);
  }
  @Override
  public final Object l(Object coroutineScope, Object continuation) {
    return ((DeleteResponseCoroutine) a((D7.e_2) continuation, coroutineScope)).o(z7.l_2.a);
  }
  @Override
  public final Object o(Object result) {
    z7.i.b(result);
    ContactDao contactDatabase = DialerUtils.getContactDatabase(activity);
    Integer num = quickResponse.id;
    // The response id must be non-null before the delete.
    O7.j_2.b(num);
    // Only the stored row is removed; the activity's list is not changed here.
    contactDatabase.deleteQuickResponse(num);
    return z7.l_2.a;
  }
}
