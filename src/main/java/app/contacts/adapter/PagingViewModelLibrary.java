// androidx.paging cachedIn and kotlinx.coroutines shareIn internals, inlined by the compiler into PagingViewModel's constructor; left out of the build.
import app.ads.PageConfig;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.channels.BufferOverflow;

import common.MultiLambda;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.Symbol;

import flow.CompletionFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.flow.SafeFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import flow.SharingBlock;
import kotlinx.coroutines.flow.SharingConfig;
import flow.SharingKt;
import kotlinx.coroutines.flow.SharingStarted;
import flow.StartFlow;

import kotlin.jvm.functions.Function3;


import androidx.lifecycle.CloseableCoroutineScope;

import paging.CompletionAction;
import paging.MapLatestBlock;
import paging.MulticastTransform;
import androidx.paging.PageFetcher;
import paging.ReduceStep;
import paging.RunningReduceBlock;
import androidx.paging.SimpleChannelFlowKt;
import paging.StartAction;
import paging.SuspendingPagingSourceFactory;


        PageConfig block = new PageConfig();


        SuspendingPagingSourceFactory pager = new SuspendingPagingSourceFactory(action, null);

        PageFetcher fetcher = new PageFetcher<>(pager, null, block, null);
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(this);
        Flow pages = fetcher.getFlow();

        // Cache the pages in the view model scope and share them with one replayed value.
        Flow map = SimpleChannelFlowKt.simpleChannelFlow(new MapLatestBlock(pages, (Function3) new MulticastTransform(null, scope), null));

        var flow = new RunningReduceBlock(map, (Function3) new ReduceStep(3, null), null);
        SafeFlow safeFlow = new SafeFlow<>(flow);
        MultiLambda mapped = new MultiLambda(4, safeFlow);
        StartAction onStart = new StartAction(2, null);
        StartFlow started = new StartFlow(onStart, mapped);
        CompletionAction onCompletion = new CompletionAction(3, null);
        SharingConfig config = SharingKt.configureSharing(new CompletionFlow(started, onCompletion));

        // A replay of 1 means a collector that arrives late still receives the latest paging data
        // at once.
        SharedFlowImpl shared = (SharedFlowImpl) SharedFlowKt.MutableSharedFlow(1, config.extraBufferCapacity,
                (BufferOverflow) config.onBufferOverflow);
        CoroutineContext sharingContext = (CoroutineContext) config.context;
        Flow upstream = (Flow) config.upstream;
        // UNDISPATCHED is used unless the two policies compare equal. It runs the sharing
        // coroutine in the caller until its first suspension.
        CoroutineStart start = SharingStarted.Companion.getLazily().equals(SharingStarted.Companion.getEagerly())
                ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED;
        Symbol noValue = SharedFlowKt.NO_VALUE;
        // Launched in the view model scope, so sharing stops when that scope is cancelled.
        Job job = BuildersKt.launch(scope, sharingContext, start, new SharingBlock(upstream, shared, noValue, null));
        // Collectors get a read-only view and cannot emit into the shared flow.
        pagingFlow = new ReadonlySharedFlow<>(shared, job);
    }
    public final ReadonlySharedFlow pagingFlow;
