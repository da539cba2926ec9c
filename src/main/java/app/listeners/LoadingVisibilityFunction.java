/*
 * Paging load-state observer for CallBlockerActivity. On each CombinedLoadStates, it shows the
 * progress bar and loading overlay together while a refresh is in flight and hides both once it
 * ends. Only the refresh state is read, so append or prepend loading never shows them.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

public final class LoadingVisibilityFunction implements Function1 {
    public final CallBlockerActivity activity;

    public LoadingVisibilityFunction(CallBlockerActivity callBlockerActivity) {
        this.activity = callBlockerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CombinedLoadStates loadStates = (CombinedLoadStates) obj;
        int i = CallBlockerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(loadStates, "it");
        CallBlockerActivity callBlockerActivity = this.activity;
        View progressBar = callBlockerActivity.getBinding().progressBar;
        // Progress bar and overlay are VISIBLE (0) only while the refresh state is LoadState.Loading, and
        // GONE (8) otherwise.
        boolean z = loadStates.getRefresh() instanceof LoadState.Loading;
        progressBar.setVisibility(z ? 0 : 8);
        // Setting visibility here assumes the callback is delivered on the main thread.
        callBlockerActivity.getBinding().loadingOverlay.setVisibility(z ? 0 : 8);
        return Unit.INSTANCE;
    }
}
