package app.core;

public final class ObjectEquality {
    /**
     * Null-safe equals: two nulls are equal, null against non-null is not.
     */
    public static boolean equal(Object obj, Object obj2) {
        if (obj != obj2) {
            return obj != null && obj.equals(obj2);
        }
        return true;
    }
}
