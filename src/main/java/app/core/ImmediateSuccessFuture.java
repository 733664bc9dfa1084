/*
 * Future that is already complete with a given value: get returns the stored result without
 * blocking, and toString appends a SUCCESS status and the result to the base text.
 */
package app.core;

public final class ImmediateSuccessFuture<V> extends ImmediateFutureBase<V> {
    static {
        new ImmediateSuccessFuture(null);
    }

    public final V result;

    public ImmediateSuccessFuture(V v) {
        this.result = v;
    }

    @Override
    public final V get() {
        return this.result;
    }

    @Override
    public final String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + this.result + "]]";
    }
}
