/*
 * Folds one element into an accumulated coroutine context. Any existing element with the same key
 * is dropped and the new element is appended. A continuation interceptor, if present, is moved to
 * the outermost position so that it stays last.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextCombiner implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext combinedContext;
        CoroutineContext coroutineContext = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
        // Nothing else remains, so the element alone is the result.
        if (minusKey == EmptyContext.INSTANCE) {
            combinedContext = element;
        } else {
            InterceptorKey key = ContinuationInterceptor.Key;
            CoroutineContext.Element continuationInterceptor = minusKey.get(key);
            if (continuationInterceptor == null) {
                combinedContext = new CombinedContext(minusKey, element);
            } else {
                CoroutineContext minusKey2 = minusKey.minusKey(key);
                // Only the interceptor remained; for example, accumulated {interceptor} plus
                // element X gives (X, interceptor).
                if (minusKey2 == EmptyContext.INSTANCE) {
                    combinedContext = new CombinedContext(element, continuationInterceptor);
                } else {
                    combinedContext = new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
                }
            }
        }
        return combinedContext;
    }
}
