/*
 * Supplies ad values selected by an integer kind, and groups static helpers for ad debug logging
 * and coroutine resumption. Each instance reads AnalyticsFlags.supplier on every getAdValue call,
 * so ZERO to THREE differ only in which supplier value they return. The companion helpers share no
 * state with the instances. One starts ad debug logging when the debugLogging flag and developer
 * options are both on and logging is still off. One routes a coroutine failure through the
 * registered handlers and the thread's uncaught handler. One resumes a continuation with a task's
 * outcome inside the continuation's thread context.
 */
package app.ads3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import android.content.Context
import android.provider.Settings
import android.view.Window

import app.ads.AdDebugFlags
import app.ads.AdFutures

import app.ads.debug.AdDebugState
import app.ads.debug.AdLog

import app.ads.updater.AdDebugLogUpdater

import app.analytics.AnalyticsFlags

import app.coroutines.ExceptionHandler
import app.coroutines.ResumableTask
import app.coroutines.UndispatchedCompletions

import app.coroutines.internal.DiagnosticContextException
import app.coroutines.internal.DispatchedDelegate
import app.coroutines.internal.ExceptionHandlers
import app.coroutines.internal.ThreadContexts

import app.window.WindowHandler

open class AdSettingsHolder(@JvmField val kind: Int) : ValueSource, WindowHandler {

    companion object {
        @JvmField
        var keys: Array<String>? = null

        @JvmField
        val ZERO = AdSettingsHolder(0)

        @JvmField
        val ONE = AdSettingsHolder(1)

        @JvmField
        val TWO = AdSettingsHolder(2)

        @JvmField
        val THREE = AdSettingsHolder(3)

        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            val lock = AdDebugState.lock
            if ((AdDebugFlags.debugLogging.value() as Boolean) == true) {
                val isDebugEnabled = try {
                    // A missing setting counts as 0, meaning disabled. If the read throws, a
                    // warning is logged and the method returns without starting anything.
                    Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0
                } catch (e : Exception) {
                    AdLog.warn("Fail to determine debug setting.", e)
                    return
                }

                if (isDebugEnabled) {
                    // Only this read happens under the shared lock. An updater is started just
                    // when logging is reported off at that moment.
                    val loggingEnabled = synchronized(lock) { AdDebugState.loggingEnabled }
                    if (!loggingEnabled) {
                        val updater = AdDebugLogUpdater(context).updateEnablement()
                        AdLog.info("Updating ad debug logging enablement.")
                        AdFutures.track(updater, "AdDebugLogUpdater.updateEnablement")
                    }
                }
            }

        }

        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so
            // adding an exception to itself becomes a no-op here.
            if (this !== exception) {
                addSuppressed(exception)
            }
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            (ExceptionHandlers.handlers as List<ExceptionHandler>).forEach { handler ->
                var throwable: Throwable
                // A handler that throws does not stop the loop. Its failure goes to the current
                // thread's uncaught handler, and the next handler still runs.
                try {
                    handler.handleException(exception)
                } catch (t: Throwable) {
                    // A rethrow of the same exception is reported as is. Any other failure is
                    // wrapped, with the original attached as suppressed so both stay visible.
                    if (exception === t) {
                        throwable = exception;
                    } else {
                        throwable = RuntimeException("Exception while trying to handle coroutine exception", t)
                        throwable.addSuppressedException(exception)
                    }
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, throwable);
                }
            }

            // Failing to attach the context diagnostics must not hide the original exception
            try {
                var helper = DiagnosticContextException(context)
                exception.addSuppressedException(helper)
            } catch (t2 : Throwable) {}
            // After the handlers, the original exception goes to the uncaught handler, with the
            // context diagnostics attached when they could be built.
            val currentThread2 = Thread.currentThread()
            currentThread2.uncaughtExceptionHandler.uncaughtException(currentThread2, exception);
        }

        @JvmStatic
        fun resumeWith(task: ResumableTask, delegate: Continuation<Any?>, isDispatchedCoroutine: Boolean) {
            // A non-null exceptionalResult of the stored state becomes a failure; otherwise
            // successfulResult becomes the success value.
            val defaultContext: Any? = ResumableTask.STATE.get(task)
            val exception = task.exceptionalResult(defaultContext)
            val resultAny: Result<Any?> = if (exception != null) Result.failure(exception) else Result.success(task.successfulResult(defaultContext))
            if (isDispatchedCoroutine == true) {
                // Resume directly inside the continuation's thread context
                val coroutine = delegate as DispatchedDelegate
                val continuation = coroutine.continuation
                val value = coroutine.threadElement
                val context = continuation.context
                // The continuation's thread element is installed first. A completion record exists
                // only when the snapshot is not NO_THREAD_ELEMENTS, and that record then decides
                // whether the context is restored here.
                val threadContextSnapshot = ThreadContexts.updateThreadContext(context, value)
                val c = if (threadContextSnapshot !== ThreadContexts.NO_THREAD_ELEMENTS) UndispatchedCompletions.forContinuation(continuation, context, threadContextSnapshot) else null

                try {
                    continuation.resumeWith(resultAny)
                } catch (th : Throwable) {
                    if (c == null || c.shouldRestoreContext()) {
                        ThreadContexts.restoreThreadContext(context, threadContextSnapshot)
                    }
                    throw th
                }
                // Example: with NO_THREAD_ELEMENTS, c is null and the snapshot is restored below.
                // With a record whose shouldRestoreContext is false, the method returns without
                // restoring.
                if (c != null && !c.shouldRestoreContext()) {
                    return
                }
                ThreadContexts.restoreThreadContext(context, threadContextSnapshot)
            } else {
                delegate.resumeWith(resultAny)
            }

        }
    }

    override fun getAdValue() : Any? {
        // Kind 0 yields primaryValue. Kinds 1 and 2 narrow longs with toInt, which keeps the low
        // 32 bits, so 4294967297 becomes 1. Any other kind, including THREE, yields defaultValue.
        return when(this.kind) {
            0 -> AnalyticsFlags.supplier.get().primaryValue()
            1 -> AnalyticsFlags.supplier.get().longValue().toInt()
            2 -> AnalyticsFlags.supplier.get().secondaryLongValue().toInt()
            else -> AnalyticsFlags.supplier.get().defaultValue()
        }
    }

    override fun applyToWindow(window: Window) {}
}
