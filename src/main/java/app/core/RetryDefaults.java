/*
 * Holds one integer constant, zeroValue, whose value is 0.
 */
package app.core;

public final class RetryDefaults {
    public static final int zeroValue = 0;
}
