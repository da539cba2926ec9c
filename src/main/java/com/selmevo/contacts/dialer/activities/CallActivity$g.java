/*
 * A Kotlin coroutine body written out by hand: create copies the captured activity, choice and
 * dialog into a fresh instance tied to the given continuation, invoke builds one and runs it, and
 * invokeSuspend does the work. The body has no suspension point, so a single invokeSuspend call
 * runs to the end and returns Unit.
 */
package com.selmevo.contacts.dialer.activities;

import android.content.DialogInterface;

import app.contacts.DialerUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The pick of CallActivity.showOptionsDialog, run off the main thread by CallDialogClickListener:
 * 0 opens the new-contact form for the caller's number, 1 blocks the number.
 */
public final class CallActivity$g extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallActivity activity;
    public final int which;
    public final DialogInterface dialog;

    public CallActivity$g(CallActivity activity, int which, DialogInterface dialog, Continuation<? super CallActivity$g> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallActivity$g(this.activity, this.which, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallActivity$g) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        CallActivity callActivity = this.activity;
        String number = callActivity.callContact == null ? null : callActivity.callContact.number;
        // Any which other than 0 takes the block path, which needs a number; with a null
        // callContact or number only the dialog is dismissed.
        if (this.which == 0) {
            // The contact form is opened from the main thread, where its failure toast can show.
            callActivity.runOnUiThread(() -> DialerUtils.addContact(callActivity, number));
        } else if (number != null) {
            DialerUtils.blockNumber(callActivity, number, true);
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
