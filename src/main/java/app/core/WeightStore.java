/*
 * Holds two Index instances, named by value and by key, and a ConstraintNode array created with 32
 * empty slots.
 */
package app.core;

public final class WeightStore {

    private static final int MIN_CAPACITY = 32;

    public final Index byValue;
    public final Index byKey;

    public ConstraintNode[] nodes;

    public WeightStore() {
        new Index<>();
        this.byValue = new Index<>();
        this.byKey = new Index<>();
        this.nodes = new ConstraintNode[MIN_CAPACITY];
    }
}
