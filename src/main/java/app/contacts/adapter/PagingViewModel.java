package app.contacts.adapter;

import app.ads.PageConfig;
import app.ads.PreviewCallBlockerRepository;

import app.listeners.DeferredAction;

import builders.BuildersKt;

import channels.BufferOverflow;

import common.MultiLambda;

import context.CoroutineContext;

import coroutines.dispatch.CoroutineStart;
import coroutines.dispatch.Job;

import flow.CompletionFlow;
import flow.Flow;
import flow.ReadonlySharedFlow;
import flow.SafeFlow;
import flow.SharedFlowImpl;
import flow.SharedFlows;
import flow.SharingBlock;
import flow.SharingConfig;
import flow.SharingKt;
import flow.SharingStarted;
import flow.StartFlow;

import functions.Function3;

import android.app.Application;
import android.content.Context;

import lifecycle.CloseableCoroutineScope;

import paging.CompletionAction;
import paging.MapLatestBlock;
import paging.MulticastTransform;
import paging.PageFetcher;
import paging.ReduceStep;
import paging.RunningReduceBlock;
import paging.SimpleChannelFlows;
import paging.StartAction;
import paging.SuspendingPagingSourceFactory;

import viewmodel.AndroidViewModel;
import viewmodel.ViewModelKt;

/**
 * Builds the call blocker paging flow once per view model and shares it with every collector.
 */
public final class PagingViewModel extends AndroidViewModel {

    public PagingViewModel(Application app) {
        super(app);
        Context applicationContext = app.getApplicationContext();

        PreviewCallBlockerRepository repository = new PreviewCallBlockerRepository(applicationContext);

        PageConfig block = new PageConfig();

        var action = new DeferredAction(2, repository);

        SuspendingPagingSourceFactory pager = new SuspendingPagingSourceFactory(action, null);

        PageFetcher fetcher = new PageFetcher<>(pager, block);
        CloseableCoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Flow pages = fetcher.flow;

        // Cache the pages in the view model scope and share them with one replayed value.
        Flow map = SimpleChannelFlows.create(new MapLatestBlock(pages, (Function3) new MulticastTransform(null, scope), null));

        var flow = new RunningReduceBlock(map, (Function3) new ReduceStep(3, null), null);
        SafeFlow safeFlow = new SafeFlow<>(flow);
        MultiLambda mapped = new MultiLambda(4, safeFlow);
        StartAction onStart = new StartAction(2, null);
        StartFlow started = new StartFlow(onStart, mapped);
        CompletionAction onCompletion = new CompletionAction(3, null);
        SharingConfig config = SharingKt.configureSharing(new CompletionFlow(started, onCompletion));

        // A replay of 1 means a collector that arrives late still receives the latest paging data
        // at once.
        SharedFlowImpl shared = SharedFlows.mutableSharedFlow(1, config.extraBufferCapacity,
                (BufferOverflow) config.onBufferOverflow);
        CoroutineContext sharingContext = (CoroutineContext) config.context;
        Flow upstream = (Flow) config.upstream;
        // UNDISPATCHED is used unless the two policies compare equal. It runs the sharing
        // coroutine in the caller until its first suspension.
        CoroutineStart start = SharingStarted.LAZILY.equals(SharingStarted.EAGERLY)
                ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED;
        MultiLambda noValue = SharedFlows.NO_VALUE;
        // Launched in the view model scope, so sharing stops when that scope is cancelled.
        Job job = BuildersKt.launch(scope, sharingContext, start, new SharingBlock(upstream, shared, noValue, null));
        // Collectors get a read-only view and cannot emit into the shared flow.
        pagingFlow = new ReadonlySharedFlow<>(shared, job);
    }

    public final ReadonlySharedFlow pagingFlow;


}
