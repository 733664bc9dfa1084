package app.core;

import X.ErrorReporter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Convenience accessor for reflection based method access.
 *
 * @param <T> Type of class in which method is declared.
 */
public final class MethodAccessor<T> {
    public final Class<T> ownerClass;
    public final String methodName;
    public final Class<?>[] parameterTypes;

    public Method cachedMethod;

    public MethodAccessor(Class<T> ownerClass, String methodName, Class<?>[] parameterTypes, Object target) {
        this.ownerClass = ownerClass;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        // The reference to the target is created but not kept.
        new WeakReference<>(target);
    }

    /**
     * Attempt to resolve the method.
     *
     * @return {@code True} if found and stored internally. {@code False} otherwise.
     */
    public final boolean resolve() {
        // Once found, the method is reused. After a failed lookup, the next call tries again.
        if (cachedMethod == null) {
            try {
                // Only ownerClass itself is searched, not its superclasses, unlike FieldAccessor.
                cachedMethod = ownerClass.getDeclaredMethod(methodName, Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        return cachedMethod != null;
    }

}
