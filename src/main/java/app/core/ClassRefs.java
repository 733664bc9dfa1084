/*
 * of returns the Class it receives, unchanged and typed as Class<T>.
 */
package app.core;

public final class ClassRefs {
    public static <T> Class<T> of(Class<T> cls) {
        return cls;
    }
}
