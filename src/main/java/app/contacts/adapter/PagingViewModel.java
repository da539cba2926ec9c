package app.contacts.adapter;

import app.ads.PreviewCallBlockerRepository;

import app.listeners.DeferredAction;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.contacts.model.CallBlocker;

import kotlinx.coroutines.flow.Flow;

/**
 * Builds the call blocker paging flow once per view model and shares it with every collector.
 */
public final class PagingViewModel extends AndroidViewModel {

    public PagingViewModel(Application app) {
        super(app);
        Context applicationContext = app.getApplicationContext();

        PreviewCallBlockerRepository repository = new PreviewCallBlockerRepository(applicationContext);
        var action = new DeferredAction(2, repository);

        // Pages of 20 numbers; each refresh gets a fresh CallBlockerPagingSource from the action.
        Pager<Integer, CallBlocker> pager = new Pager<Integer, CallBlocker>(new PagingConfig(20), action);
        // Cached in the view model scope, so a collector that arrives late (after a rotation, say)
        // gets the latest pages at once, and loading stops when the view model is cleared.
        pagingFlow = CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(this));
    }

    public final Flow<PagingData<CallBlocker>> pagingFlow;
}

