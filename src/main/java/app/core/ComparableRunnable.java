/*
 * Wraps a runnable with a key so an ordering container can sort it. run delegates to the wrapped
 * runnable, compareTo orders by key, and getUnwrappedRunnable peels back one more wrapper layer.
 * Two wrappers with equal keys compare as 0, so ties carry no submission order of their own.
 */
package app.core;

/**
 * Pairs a runnable with a priority key so it can be ordered by its key.
 */
public final class ComparableRunnable implements Comparable<Object>, Runnable, WrappedRunnable {

    public final Comparable<Object> comparable;
    public final Runnable runnable;

    public ComparableRunnable(Comparable<Object> comparable, Runnable runnable) {
        this.comparable = comparable;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final int compareTo(Object target) {
        // Between two wrappers, only their keys are compared; any other target is compared against
        // this key directly.
        if (target instanceof ComparableRunnable) {
            return comparable.compareTo(((ComparableRunnable) target).comparable);
        }
        // The target goes to the key's compareTo as it is, so this works only when the key's type
        // can compare against that object.
        return comparable.compareTo(target);
    }

    @Override
    public final Object getUnwrappedRunnable() {
        if (runnable instanceof WrappedRunnable) {
            Object r = ((WrappedRunnable) runnable).getUnwrappedRunnable();
            // Only one level is unwrapped; a result that is not a Runnable falls back to the
            // directly wrapped runnable.
            if (r instanceof Runnable && r != null) {
                return r;
            }
        }
        return runnable;
    }
}
