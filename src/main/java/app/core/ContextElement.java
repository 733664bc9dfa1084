/*
 * A context element that is also a whole context. It carries its own key, answers `get` and
 * `minusKey` through shared helpers, merges with other contexts through `plus`, and folds by
 * applying the operation once.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements CoroutineContext.Element {
    public final ContextKey<?> key;

    public ContextElement(ContextKey<?> key) {
        this.key = key;
    }

    @Override
    public ContextKey<?> getKey() {
        return this.key;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(ContextKey<E> key) {
        return ContextElements.getElementForKey(this, key);
    }

    @Override
    public CoroutineContext minusKey(ContextKey<?> key) {
        return ContextElements.minusElementKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext routeManager) {
        return CoroutineContexts.merge(this, routeManager);
    }

    @Override
    public <R> R fold(R acc, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // A single element folds in one step, from the accumulator and this element.
        return operation.invoke(acc, this);
    }
}
