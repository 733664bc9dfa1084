/*
 * Isolate is the only mode; RouterCenter keys its callback lists by it.
 */
package X;

/**
 * How the Spark router opens a route.
 */
public enum RouterMode {
    Isolate
}
