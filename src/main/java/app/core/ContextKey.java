package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 *  A key for a context element.
 *
 *  @param  <E>             the element type
 */

public interface ContextKey<E extends CoroutineContext.Element>
{
}
