/*
 * This fold step calls updateThreadContext on each ThreadContextElement and stores the previous
 * value and the element at the same index, then advances it, so restoreThreadContext can undo them
 * in reverse.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object StateCollector : Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> {
    override fun invoke(state: ThreadContextState, element: CoroutineContext.Element): ThreadContextState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            val value = element.updateThreadContext(state.context)
            state.values[state.index] = value
            state.elements[state.index++] = element
        }
        return state
    }
}
