/*
 * Plain value holder whose fields are set once; the value object itself is not copied.
 */
package app.core;

/** One variant of a client-side experiment: its vid, its share of the buckets and its value. */
public final class ExperimentVariant<T> {
    public final String id;
    /**
     * A fraction of 1 that ExperimentSpec sums to work out its base ratio.
     */
    public final double ratio;
    public final T value;

    public ExperimentVariant(String id, double ratio, T value) {
        this.id = id;
        this.ratio = ratio;
        this.value = value;
    }
}
