package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.paging.PagingDataAdapter;

import ads.AdManager;
import app.contacts.adapter.CallBlockerPagingSource;
import app.ads.PreviewCallBlockerRepository;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

/**
 * Type 0 retries paging on a CallBlockerActivity. Type 1 passes "inline_banner" to an AdManager
 * callback. Any other type is PagingViewModel's paging source factory for a repository.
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
                // Builds a new source on every call, since the Pager needs a fresh one for each refresh.
                return new CallBlockerPagingSource(((PreviewCallBlockerRepository) this.target).context);
        }
    }
}
