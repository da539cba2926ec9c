package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

public final class LoadingVisibilityFunction implements N7.l_2 {
    public final CallBlockerActivity activity;

    public LoadingVisibilityFunction(CallBlockerActivity callBlockerActivity) {
        this.activity = callBlockerActivity;
    }

    @Override
    public final Object g(Object obj) {
        v0.w_2 loadStates = (v0.w_2) obj;
        int i = CallBlockerActivity.DEFAULT_INDEX;
        O7.j_2.e(loadStates, "it");
        CallBlockerActivity callBlockerActivity = this.activity;
        View progressBar = callBlockerActivity.getBinding().progressBar;
        // Progress bar and overlay are VISIBLE (0) only while loadStates.a is a v0.O_2.b_2, and
        // GONE (8) otherwise.
        boolean z = loadStates.a instanceof v0.O_2.b_2;
        progressBar.setVisibility(z ? 0 : 8);
        // Both views take the same flag, so they always show or hide together.
        callBlockerActivity.getBinding().loadingOverlay.setVisibility(z ? 0 : 8);
        return z7.l_2.a;
    }
}
