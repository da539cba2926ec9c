/*
 * A suspend lambda that deletes one quick response from the contact database by its id. create
 * builds a fresh instance bound to the same activity and response for each continuation, and
 * invoke chains create and invokeSuspend. invokeSuspend does all the work in one step with no
 * suspension point. QuickResponseHandler launches it on the IO dispatcher, so the database call
 * runs off the main thread.
 */
package app.listeners;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

import app.contacts.DialerUtils;
import contacts.dao.ContactDao;
import app.contacts.model.QuickResponse;

/** Coroutine invoked from the delete click: removes the response from the DB. */
@DebugMetadata(c = "com.selmevo.contacts.dialer.activities.QuickResponseActivity$deleteResponse$1", f = "QuickResponseActivity.kt", l = {}, m = "invokeSuspend")
public final class DeleteResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final QuickResponseActivity activity;
  public final QuickResponse quickResponse;
  public DeleteResponseCoroutine(QuickResponseActivity quickResponseActivity, QuickResponse quickResponse, Continuation<? super DeleteResponseCoroutine> continuation) {
    // An arity of 2 matches Function2, which receives a scope and a continuation.
    super(2, (Continuation) continuation);
    this.activity = quickResponseActivity;
    this.quickResponse = quickResponse;
  }
  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new DeleteResponseCoroutine(activity, quickResponse, continuation);
  }
  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((DeleteResponseCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resume value carries a failure, before any database work.
    ResultKt.throwOnFailure(result);
    ContactDao contactDatabase = DialerUtils.getContactDatabase(activity);
    Integer num = quickResponse.id;
    // A response whose id is null fails here with a NullPointerException, so nothing is deleted.
    Intrinsics.checkNotNull(num);
    contactDatabase.deleteQuickResponse(num);
    return Unit.INSTANCE;
  }
}
