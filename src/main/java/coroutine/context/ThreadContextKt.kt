/*
 * Saves and restores per-thread values for the B0_2 elements of a coroutine context.
 * updateThreadContext calls k0 on each such element and returns a state. restoreThreadContext
 * later takes that state to call c0 with the saved values, so each restore must receive the state
 * its update returned. countElements yields 0, the sole element itself, or a count of two or more.
 */
package coroutine.context

import M3.l_2
import X7.B0_2
import kotlin.coroutines.CoroutineContext

// Sentinel object for "no thread context elements" state
@JvmField
internal val NO_THREAD_ELEMENTS = l_2(3, "NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return

    if (oldState !is ThreadState) {
        val element = context.fold<B0_2<*>?>(null) { acc, e ->
            if (acc != null) acc else if (e is B0_2<*>) e else null
        } as B0_2<Any?>
        element.c0(oldState)
        return
    }

    val elements = oldState.elements
    // Elements are restored in the reverse of the order updateThreadContext visited them.
    for (i in elements.indices.reversed()) {
        elements[i]!!.c0(oldState.values[i])
    }
}

internal fun countElements(context: CoroutineContext): Any {
    // For example, with three B0_2 elements the 0 becomes the first element, then accInt 1 gives
    // 2, and then 3.
    return context.fold<Any?>(0) { acc, e ->
        if (e is B0_2<*>) {
            val accInt: Int = if (acc is Int) acc else 1
            if (accInt == 0) e else accInt + 1
        } else {
            acc
        }
    }!!
}


internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Get or compute count
    val state = oldState ?: countElements(context)

    // Handle based on count type
    return when (state) {
        // A single element comes back from countElements as itself and takes the else branch,
        // which returns k0's result directly; restoreThreadContext then finds that element again
        // by folding the context.
        0 -> NO_THREAD_ELEMENTS  // No elements

        is Int -> {
            val stateObj = ThreadState(state, context)
            context.fold<ThreadState>(stateObj) { currentState, element ->
                if (element is B0_2<*>) {
                    val elem = element as B0_2<Any?>
                    val oldValue = elem.k0(currentState.context)
                    val index = currentState.index
                    currentState.values[index] = oldValue
                    currentState.elements[index] = elem
                    currentState.index = index + 1
                }
                currentState
            }
        }

        else -> (state as B0_2<Any?>).k0(context)
    }
}
