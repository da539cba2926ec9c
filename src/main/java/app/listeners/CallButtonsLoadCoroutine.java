package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.SpacingItemDecoration;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;

/**
 * Coroutine body that sets up the call button grid on the activity's RecyclerView.
 */
@F7.e_2(c = "com.selmevo.contacts.dialer.activities.CallButtonActivity$loadCallButtons$2", f = "CallButtonActivity.kt", l = {}, m = "invokeSuspend")
public final class CallButtonsLoadCoroutine extends F7.g_2 implements N7.p_2 {
    public final CallButtonActivity activity;

    public CallButtonsLoadCoroutine(CallButtonActivity callButtonActivity, D7.e_2<? super CallButtonsLoadCoroutine> continuation) {
        super(2, (D7.e_2) continuation);
        this.activity = callButtonActivity;
    }

    @Override
    public final D7.e_2 a(D7.e_2 continuation, Object obj) {
        // A fresh instance is made for each continuation, so each run keeps its own state.
        return new CallButtonsLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        X7.B_2 scope = (X7.B_2) obj;
        return ((CallButtonsLoadCoroutine) a((D7.e_2) obj2, scope)).o(z7.l_2.a);
    }

    @Override
    public final Object o(Object obj) {
        z7.i.b(obj);
        int i = CallButtonActivity.DEFAULT_INDEX;
        CallButtonActivity callButtonActivity = this.activity;
        RecyclerView recyclerView = callButtonActivity.getBinding().recyclerView;
        recyclerView.addItemDecoration(new SpacingItemDecoration(16));
        recyclerView.setLayoutManager(new GridLayoutManager());
        // The adapter is read from the activity when this runs, so it must be assigned first. A
        // null adapter leaves the grid empty.
        recyclerView.setAdapter(callButtonActivity.adapter);
        return z7.l_2.a;
    }
}
