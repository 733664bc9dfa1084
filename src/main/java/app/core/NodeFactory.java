package app.core;

/**
 * Builds a ConstraintNode from an array of boolean flags.
 */
public interface NodeFactory {
    ConstraintNode create(boolean[] flags);
}
