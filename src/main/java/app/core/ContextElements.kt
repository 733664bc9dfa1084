/*
 * Key-based operations on a single coroutine context element. Lookup casts the element to E when
 * its key matches, removal gives EmptyContext on a match and keeps the element otherwise, and
 * addition is left to CoroutineContexts.merge.
 */
package app.core

import kotlin.coroutines.CoroutineContext

object ContextElements {
    fun <E : CoroutineContext.Element> getElementForKey(element: CoroutineContext.Element,  key: ContextKey<E>): E? =
    if (element.key == key) @Suppress("UNCHECKED_CAST") (element as E) else null

    fun minusElementKey(element: CoroutineContext.Element, key: ContextKey<*>): CoroutineContext =
    if (element.key == key) EmptyContext else element

    fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
        CoroutineContexts.merge(element, context)
}
