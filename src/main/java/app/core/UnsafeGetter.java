/*
 * Finds the Unsafe instance by scanning Unsafe's declared fields, opening each with setAccessible
 * and returning the first value, read with a null receiver, that is an Unsafe; throws
 * NoSuchFieldError if none is. run makes this usable as a PrivilegedExceptionAction.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

public final class UnsafeGetter implements PrivilegedExceptionAction {

    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

    public static sun.misc.Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : sun.misc.Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (sun.misc.Unsafe.class.isInstance(value)) {
                return sun.misc.Unsafe.class.cast(value);
            }
        }
        throw new NoSuchFieldError("");
    }
}
