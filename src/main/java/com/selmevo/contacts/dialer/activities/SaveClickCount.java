/*
 * Coroutine body that removes one flash contact from the database returned by
 * DialerUtils.getContactDatabase, using the contact's id. A launcher calls invoke with a scope and
 * a continuation, and invoke builds a fresh copy through create and runs its invokeSuspend. The
 * deletion happens in that single step, with no suspension point.
 */
package com.selmevo.contacts.dialer.activities;

import app.contacts.DialerUtils;
import contacts.dao.ContactDao;
import app.contacts.model.FlashContact;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.selmevo.contacts.dialer.activities.FlashOnCallActivity$onCreate$10$1", f = "FlashOnCallActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveClickCount extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlashOnCallActivity activity;
    public final FlashContact flashContact;

    public SaveClickCount(FlashOnCallActivity flashOnCallActivity, FlashContact flashContact, Continuation<? super SaveClickCount> continuation) {
        super(2, (Continuation) continuation);
        this.activity = flashOnCallActivity;
        this.flashContact = flashContact;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance holding the same activity and contact, so a single
        // instance can serve more than one launch.
        return new SaveClickCount(this.activity, this.flashContact, (Continuation<? super SaveClickCount>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((SaveClickCount) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before any database work.
        ResultKt.throwOnFailure(obj);
        final ContactDao flashContactDatabase = DialerUtils.getContactDatabase(activity);
        final Integer flashContactId = this.flashContact.id;
        // A FlashContact without an id makes checkNotNull throw NullPointerException, so the
        // contact passed in must already carry an id or nothing is deleted.
        Intrinsics.checkNotNull(flashContactId);
        flashContactDatabase.deleteFlashContact(flashContactId);
        return Unit.INSTANCE;
    }
}
