/*
 * produce creates a ProducerCoroutine, stores the coroutine built from function2 with that
 * producer passed twice, and returns it.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public class ProducerFactory2
{

    public static final ProducerCoroutine produce(Function2 function2) {
        ProducerCoroutine producercoroutine = new ProducerCoroutine();
        producercoroutine.coroutine = ContinuationUtils.createCoroutine(function2, producercoroutine, producercoroutine);
        return producercoroutine;
    }
}
