/*
 * Creates an Instantiable from a class through its declared no-argument constructor, but only when
 * that constructor is public. A missing constructor, a non-public one or a failed instantiation
 * ends in a RuntimeException. The outer catch passes every throwable, including ones thrown by the
 * constructor itself, back out unchanged through rethrow.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public final class InstanceCreator {
    public static Instantiable newInstance(Class cls) {
        try {
            try {
                Constructor<?> constructor = cls.getDeclaredConstructor(new Class[0]);
                if (Modifier.isPublic(constructor.getModifiers())) {
                    try {
                        return (Instantiable) constructor.newInstance(new Object[0]);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Cannot create an instance of " + cls, e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Cannot create an instance of " + cls, e);
                    }
                }
                cls.toString();
                throw new RuntimeException("");
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to the type parameter is erased, so the original throwable, checked or not,
        // leaves without being declared, and the method never returns normally.
        throw (T) throwable;
    }
}
