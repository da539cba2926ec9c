package coroutines.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Base class that shall be extended by all dispatchers.
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class ContinuationDispatcher
    : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Returns `true` if execution shall be dispatched through [dispatch].
     * Only [UnconfinedDispatcher] returns `false`.
     */
    open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    /**
     * Dispatches execution of a runnable [block] within the given [context].
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Dispatches a yielding [block]; by default this simply calls [dispatch].
     */
    open fun dispatchYield(context: CoroutineContext, block: Runnable) =
        dispatch(context, block)

    /**
     * Returns a continuation that wraps the provided [continuation], thus intercepting
     * all resumptions.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    // Also matches keys that are sub keys of ContinuationInterceptor
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    // Polymorphic removal: minusKey with ContinuationInterceptor or with this companion key
    // removes this dispatcher.
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Wait until the continuation is no longer claimed for reuse, then detach what it holds
        val reusable = (continuation as DispatchedContinuation<*>)
        // Spins while the state equals REUSABLE_CLAIMED, so detaching waits until the claim is
        // released. The cast throws ClassCastException for continuations not made by
        // interceptContinuation.
        do {
            val state = reusable._reusableCancellableContinuation
        } while (state === CoroutineSymbols.REUSABLE_CLAIMED)
        (reusable._reusableCancellableContinuation as? CancellableContinuationImpl<*>)?.detachChild()
    }

    // Simple class name plus the hex string from getHexAddress.
    override fun toString(): String = "${javaClass.simpleName}@${getHexAddress()}"

    // Lets context[ContinuationDispatcher] yield the interceptor only when it is a
    // ContinuationDispatcher; any other interceptor gives null.
    companion object : AbstractCoroutineContextKey<ContinuationInterceptor, ContinuationDispatcher>(
            ContinuationInterceptor,
            { it as? ContinuationDispatcher })
}
