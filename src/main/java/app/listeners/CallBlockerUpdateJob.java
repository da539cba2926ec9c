/*
 * Implements the coroutine body as a plain Function2. invoke fetches the view model and the
 * adapter, wraps submitData as the collector and returns what collectLatest returns, which
 * suspends for as long as the flow runs. The completion given to the constructor is not stored.
 */
package app.listeners;

import androidx.paging.PagingData;

import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

import app.contacts.adapter.CallHistoryAdapter;
import app.contacts.adapter.PagingViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The coroutine CallBlockerActivity.setupBlockedList launches: it collects the view model's
 * blocked-number pages and hands each new PagingData to the list's adapter. collectLatest drops a
 * generation still being submitted when a newer one arrives.
 */
public final class CallBlockerUpdateJob implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final CallBlockerActivity activity;

    public CallBlockerUpdateJob(CallBlockerActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        PagingViewModel viewModel = (PagingViewModel) this.activity.viewModel.getValue();
        // The adapter is captured once, so if pagingAdapter is replaced later, this collection
        // keeps feeding the old one.
        CallHistoryAdapter adapter = this.activity.pagingAdapter;
        Function2<PagingData, Continuation<? super kotlin.Unit>, Object> submit = (pagingData, cont) -> adapter.submitData(pagingData, cont);
        // The result is returned so that suspension passes back to the caller instead of blocking
        // the thread.
        return FlowKt.collectLatest(viewModel.pagingFlow, submit, continuation);
    }
}
