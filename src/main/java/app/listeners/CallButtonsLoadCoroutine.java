/*
 * Coroutine body that sets up CallButtonActivity's recycler view: it adds a spacing item
 * decoration of 16, lays items out in a three-column grid and attaches the activity's adapter.
 * create builds a fresh instance for each start, and invoke runs that instance with Unit.
 * invokeSuspend does all the work without suspending.
 */
package app.listeners;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.SpacingItemDecoration;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;

@DebugMetadata(c = "com.selmevo.contacts.dialer.activities.CallButtonActivity$loadCallButtons$2", f = "CallButtonActivity.kt", l = {}, m = "invokeSuspend")
public final class CallButtonsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallButtonActivity activity;

    public CallButtonsLoadCoroutine(CallButtonActivity callButtonActivity, Continuation<? super CallButtonsLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = callButtonActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallButtonsLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((CallButtonsLoadCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so a failed start never touches
        // the views.
        ResultKt.throwOnFailure(obj);
        int i = CallButtonActivity.DEFAULT_INDEX;
        CallButtonActivity callButtonActivity = this.activity;
        RecyclerView recyclerView = callButtonActivity.getBinding().recyclerView;
        // Each run adds another decoration without removing earlier ones, so running this more
        // than once stacks decorations on the same view.
        recyclerView.addItemDecoration(new SpacingItemDecoration(16));
        recyclerView.setLayoutManager(new GridLayoutManager(callButtonActivity, 3));
        // Because this touches views, the coroutine has to run on the main thread.
        recyclerView.setAdapter(callButtonActivity.adapter);
        return Unit.INSTANCE;
    }
}
