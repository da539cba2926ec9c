/*
 * Passes a session's load result to a listener once the result exists. When loading is enabled and
 * a result is present, the listener, or the fallback listener, is handed to callbackExecutor. When
 * there is no result but a pending result exists and the awaitPendingResults flag is on, the task
 * instead waits on loadExecutor for both pending results.
 */
package app.ads;

import java.util.concurrent.Executor;

import async.AsyncResult;
import client.Flags;

public final class LoadTask implements SessionTask {
    public final Session session;
    public final LoadConfig config;
    public final Executor callbackExecutor;
    public final Executor loadExecutor;

    public LoadTask(Session session, LoadConfig config, Executor callbackExecutor, LoadExecutor loadExecutor) {
        this.session = session;
        this.config = config;
        this.callbackExecutor = callbackExecutor;
        this.loadExecutor = loadExecutor;
    }

    @Override
    public final void loadSession() {
        if (config.enabled) {
            Session session = this.session;
            LoadResult result = session.getResult();
            if (result == null) {
                AsyncResult pending;
                // Each session field is read under the session's lock, one at a time.
                synchronized (session) {
                    pending = session.pendingResult;
                }
                if (pending != null && ((Boolean) Flags.instance.registry.get(FlagDefinitions.awaitPendingResults)).booleanValue()) {
                    AsyncResult pendingResult;
                    synchronized (session) {
                        pendingResult = session.pendingResult;
                    }
                    PendingLoad pendingLoad;
                    synchronized (session) {
                        pendingLoad = session.pendingLoad;
                    }
                    // Either one may have been cleared since the first read; then nothing is
                    // scheduled.
                    if (pendingResult == null || pendingLoad == null) {
                        return;
                    }
                    // Continue once both pending results have completed.
                    AggregateResult combined = new CombinedResult(FrozenList.copyOf(new AsyncResult[]{pendingResult, pendingLoad}), false);
                    // The callback wraps this task and runs on loadExecutor, not callbackExecutor.
                    combined.addListener(new ResultCallbackRunnable(combined, 0, new LoadCallback(6, this)), this.loadExecutor);
                    return;
                }
            }
            // With no result and no awaited pending work, the call ends without notifying anyone.
            if (result != null) {
                ResultListener listener = session.getListener();
                ResultListener fallbackListener = session.getFallbackListener();
                // The primary listener wins; the fallback is used only when the primary is null,
                // and with neither, nothing runs.
                if (listener == null) {
                    if (fallbackListener == null) {
                        listener = null;
                    } else {
                        listener = fallbackListener;
                    }
                }
                if (listener != null) {
                    ListenerRunnable runnable = new ListenerRunnable(4, listener);
                    this.callbackExecutor.execute(runnable);
                }
            }
        }
    }
}
