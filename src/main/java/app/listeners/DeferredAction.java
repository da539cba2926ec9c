package app.listeners;

import android.os.Build;
import android.util.Log;

import ads.AdManager;
import app.contacts.adapter.CallHistoryItem;
import app.ads.AdPlacement;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

/**
 * Type 0 retries paging on a CallBlockerActivity. Type 1 passes "inline_banner" to an AdManager
 * callback. Any other type builds a CallHistoryItem.
 */
public final class DeferredAction implements N7.a_2 {
    public final int type;
    public final Object target;

    public DeferredAction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object b() {
        switch (this.type) {
            case 0:
                v0.E0_2 pagingAdapter = ((CallBlockerActivity) this.target).pagingAdapter;
                // When no paging adapter exists yet, the retry is skipped without notice.
                if (pagingAdapter != null) {
                    v0.H0_2 pagingPresenter = pagingAdapter.e.h;
                    // debug log only when the "Paging" tag is loggable, then retry the failed load
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        Log.d("Paging", "Retry signal received", null);
                    }
                    pagingPresenter.c.a();
                }
                return z7.l_2.a;
            case 1:
                ((AdManager) this.target).loadedCallback.g("inline_banner");
                return z7.l_2.a;
            default:
                // Builds a new item on every call, keyed by the placement id.
                return new CallHistoryItem(((AdPlacement) this.target).id);
        }
    }
}
