/*
 * Abstract operations for compare-and-set updates of a Completable's waiters, listeners and value,
 * plus setters for a Waiter's next link and thread; subclasses supply the mechanism.
 */
package app.core;

public abstract class FutureAtomicHelper {
    public abstract boolean casWaiters(Completable<?> future, Waiter expect, Waiter update);

    public abstract boolean casListeners(Completable<?> future, ExecutionListener expect, ExecutionListener update);

    public abstract boolean casValue(Completable<?> future, Object expect, Object update);

    public abstract void putNext(Waiter node, Waiter newValue);

    public abstract void putThread(Waiter node, Thread newValue);
}
