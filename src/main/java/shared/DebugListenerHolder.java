/*
 * Mutable static slot, neither volatile nor synchronized; null until assigned.
 */
package shared;

/**
 * The debug listener last handed to the pipeline.
 */
public final class DebugListenerHolder {
    public static DebugListener instance;
}
