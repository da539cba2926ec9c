/*
 * Kotlin function callback that takes a chosen RecentCall and starts an OpenActivityLoader for it
 * on Dispatchers.IO, in a fresh CoroutineScope, with the lookup key, the CallLogFragment and the
 * call. It returns Unit at once, without waiting for the loader.
 */
package app.callend.fragments;

import app.contacts.model.RecentCall;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/** Handles a chosen recent call; an empty lookup key is passed on as null. */
public final class RecentCallHandler implements Function1<Object, Unit> {

    public final CallLogFragment fragment;

    public RecentCallHandler(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The cast throws ClassCastException for any other object, and checkNotNullParameter
        // rejects null.
        RecentCall recentCall = (RecentCall) obj;
        Intrinsics.checkNotNullParameter(recentCall, "myRecentCall");
        String lookupKey = recentCall.lookupKey;
        if (lookupKey.length() == 0) {
            lookupKey = null;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenActivityLoader(lookupKey, this.fragment, recentCall, null));
        return Unit.INSTANCE;
    }
}
