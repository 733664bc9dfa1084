/*
 * Null-safe equality: two nulls are equal, and a single null is unequal to anything else.
 */
package app.core;

public final class ObjectEquality {
    public static boolean equal(Object a, Object b) {
        if (a != b) {
            return a != null && a.equals(b);
        }
        return true;
    }
}
