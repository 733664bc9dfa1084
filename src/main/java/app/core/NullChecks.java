/*
 * Throws a NullPointerException with an empty message when given a null reference.
 */
package app.core;

public final class NullChecks {
    public static void checkNotNull(Object ref) {
        if (ref == null) {
            throw new NullPointerException("");
        }
    }
}
