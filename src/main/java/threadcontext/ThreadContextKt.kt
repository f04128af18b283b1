package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import marker.NamedSymbol

/**
 * The marker object denoting that [updateThreadContext] did not change the `ThreadLocal` values
 * in this context.
 */
@JvmField
internal val NO_ELEMENTS_MARKER = NamedSymbol(2, "NO_THREAD_ELEMENTS")

/**
 * Restores thread state after it was modified in [updateThreadContext].
 */
public fun restoreThreadContext(context: CoroutineContext, state: Any?) {
    if (state === NO_ELEMENTS_MARKER) return
    if (state is ThreadContextState) {
        // Restore in reverse order of update, so elements unwind like a stack and the first
        // updated is restored last.
        for (i in state.elements.indices.reversed()) {
            val element = state.elements[i]
            element!!.restoreThreadContext(context, state.values[i])
        }
    } else {
        // Single ThreadLocalElement, restore ThreadLocal state
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, ElementFinder) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, state)
    }
}

/**
 * Updates ThreadLocals in the current thread to the values from the given [context]
 * and returns the previous `ThreadLocal` state that can be passed to [restoreThreadContext].
 */
public fun updateThreadContext(context: CoroutineContext, state: Any?): Any? {
    // A non-null state is a count or element from an earlier fold, which skips recounting.
    val local = state ?: context.fold(0, CountAccumulator)
    return when {
        local === 0 -> NO_ELEMENTS_MARKER // no elements!
        // Two or more elements: collect every previous value so each can be restored.
        local is Int -> context.fold(ThreadContextState(context, local), StateCollector)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (local as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
