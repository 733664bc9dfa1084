package app.core;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;

/**
 *  Provides function and operators for context elements.
 *
 */

public final class CoroutineContexts
{
    /**
     *  Combines two coroutine contexts.
     *
     *  @param  left            the left coroutine context
     *  @param  right           the right coroutine context
     *
     *  @return the combined context
     */

    public static CoroutineContext merge(
        CoroutineContext left, CoroutineContext right
    )   {
        // An empty right side returns left unchanged. Otherwise each element of right is folded
        // into left by ContextCombiner.
        return (right == EmptyCoroutineContext.INSTANCE)
            ? left
            : right.fold(left, new ContextCombiner());
    }
}
