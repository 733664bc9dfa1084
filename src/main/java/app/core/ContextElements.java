package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 *  Provides the contextual elements.
 *
 */

public final class ContextElements
{
    /**
     *  Obtain an context element for the specified key, or `null` if not part
     *  of the context.
     *
     *  @param  receiver            the party that owns the context
     *  @param  key                 the context key
     *
     *  @return the context element, or `null`
     */

    @SuppressWarnings("unchecked")
    public static <E extends CoroutineContext.Element> E getElement(
        InterceptorElement receiver, ContextKey<E> key
    )   {
        // An AbstractKey uses its own match and cast. The cast result must still be an Element, or
        // null is returned.
        if (key instanceof AbstractKey) {
            AbstractKey   abstractKey   = (AbstractKey) key;

            CoroutineContext.Key<?> kotlinKey = receiver.getKey();

            if (!abstractKey.matches(kotlinKey)) {
                return null;
            }

            CoroutineContext.Element element = abstractKey.cast(receiver);

            if (!(element instanceof CoroutineContext.Element)) {
                return null;
            }

            return (E) element;
        }

        // Any other key matches only if it is InterceptorElement.KEY itself.
        if (InterceptorElement.KEY != key) {
            return null;
        }

        return (E) receiver;
    }
}
