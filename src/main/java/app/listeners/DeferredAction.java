package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.paging.PagingDataAdapter;

import ads.AdManager;
import app.contacts.adapter.CallHistoryItem;
import app.ads.AdPlacement;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

/**
 * Type 0 retries paging on a CallBlockerActivity. Type 1 passes "inline_banner" to an AdManager
 * callback. Any other type builds a CallHistoryItem.
 */
public final class DeferredAction implements Function0 {
    public final int type;
    public final Object target;

    public DeferredAction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                PagingDataAdapter pagingAdapter = ((CallBlockerActivity) this.target).pagingAdapter;
                // When no paging adapter exists yet, the retry is skipped without notice.
                if (pagingAdapter != null) {
                    // retry() logs "Retry signal received" when the "Paging" tag is loggable at
                    // debug level, then retries the failed load
                    pagingAdapter.retry();
                }
                return Unit.INSTANCE;
            case 1:
                ((AdManager) this.target).loadedCallback.invoke("inline_banner");
                return Unit.INSTANCE;
            default:
                // Builds a new item on every call, keyed by the placement id.
                return new CallHistoryItem(((AdPlacement) this.target).id);
        }
    }
}
