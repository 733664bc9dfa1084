/*
 * Creates a Typeface from one font family by calling Typeface.createFromFamiliesWithDefault
 * reflectively; findCreateMethod resolves that method for an element class, and createTypeface
 * invokes the method kept in the base class's createMethod field.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceFactory extends BaseTypefaceFactory {
    // Typeface.createFromFamiliesWithDefault is not public, so it is looked up reflectively
    @Override
    public final Method findCreateMethod(Class<?> arrayClass) throws NoSuchMethodException {
        // The one-element array exists only to obtain its array class, because getDeclaredMethod
        // matches exact parameter types.
        Object array = Array.newInstance(arrayClass, 1);
        Class<?> typefaceClass = Typeface.class;
        Class<?> intType = Integer.TYPE;

        Method method = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault", array.getClass(), String.class, intType, intType);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createTypeface(Object instance) {
        try {
            Object families = Array.newInstance(arrayClass, 1);
            Array.set(families, 0, instance);

            // The receiver is null because the method is static; reflection failures and
            // exceptions thrown inside the call both surface as RuntimeException.
            Object invoke = createMethod.invoke(null, families, "sans-serif", -1, -1);
            return (Typeface) invoke;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
