/*
 * Folded from null over a context, this returns the first ThreadContextElement it meets and keeps
 * it for all later elements.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ElementFinder : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(found: Any?, element: CoroutineContext.Element): Any? = found
        ?: element as? ThreadContextElement<*>
}
