/*
 * Both methods return a new instance of the named class; load just calls create.
 */
package app.core;

/**
 * Makes an instance of a class named at run time (the preload manager and engine implementations
 * are picked by name). A class that is missing or cannot be made is an error of the caller's setup.
 */
public final class ReflectLoader {
    private ReflectLoader() {
    }

    public static Object load(String className) {
        return create(className);
    }

    public static Object create(String className) {
        try {
            // Class.forName also initializes the class. A throwing constructor arrives as
            // InvocationTargetException, so it is wrapped like a missing class.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
