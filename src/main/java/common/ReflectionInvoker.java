/*
 * Only public methods are searched, inherited ones included, and the first name and arity match in
 * reflection order wins, so overloads with the same parameter count cannot be told apart.
 */
package common;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls a static method by class and method name, so the SDK core can reach optional modules
 * (the FFmpeg extension) without linking against them. The method is picked by name and argument
 * count; null is returned when the class or method is missing or the call fails.
 */
public final class ReflectionInvoker {
    public static Object invoke(String className, String methodName, Object[] args) {
        try {
            Class<?> cls = Class.forName(className);
            for (Method method : cls.getMethods()) {
                // A null args array throws here; the catch logs it and the call returns null.
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    // The receiver is null, so an instance method matched here throws, falls to
                    // the catch, and the call returns null.
                    return method.invoke(null, args);
                }
            }
            Log.e("ReflectionInvoker", "no method " + methodName + " in " + className);
        } catch (Throwable t) {
            Log.e("ReflectionInvoker", "invoke " + className + "." + methodName + " failed", t);
        }
        return null;
    }
}
