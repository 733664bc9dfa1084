package app.core;

/**
 * Empty class; ReusableObjectArray keeps one instance in its Companion field.
 */
public final class PoolCompanion {
}
