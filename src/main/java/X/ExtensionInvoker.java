/*
 * Loads a class by name, finds the public constructor matching parameterTypes and calls it with
 * args; a missing class, a missing constructor or an exception from the constructor all yield
 * null.
 */
package X;

/**
 * Creates an optional SDK extension class by name through its constructor with the given
 * parameter types; null when the extension is not there or can't be made.
 */
public final class ExtensionInvoker {
    public static Object create(String className, Class<?>[] parameterTypes, Object... args) {
        try {
            return Class.forName(className).getConstructor(parameterTypes).newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
