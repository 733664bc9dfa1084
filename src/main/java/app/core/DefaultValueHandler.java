/*
 * Answers calls made on a dynamic proxy. Methods declared by Object are forwarded, through a
 * Helios pre/post hook, to this handler itself, and every other method returns a zero-like default
 * for its return type. ServiceManager.resolve installs it for interfaces that have no
 * implementation, so calls on such a service return only defaults.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DefaultValueHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Object methods such as toString and hashCode run on the handler rather than the proxy,
        // so the proxy behaves like an ordinary object.
        if (method.getDeclaringClass() == Object.class) {
            HeliosApiHook hook = new HeliosApiHook();
            Object[] hookArgs = new Object[] { this, args };
            ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOy6YpLLyz1hpohRKyL/okk75d173ZpFxdJL3v63PDs=");
            // preInvoke may intercept the call; its return value then replaces the real
            // invocation, and postInvoke is told with false that nothing ran.
            Result result = hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", extraInfo);
            if (result.intercept) {
                hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, false);
                return result.returnValue;
            } else {
                // An exception thrown by the invoked method propagates out of invoke, so
                // postInvoke is reached only on success.
                Object returned = method.invoke(this, args);
                hook.postInvoke(returned, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, true);
                return returned;
            }
        } else {
            Class<?> returnType = method.getReturnType();
            // A proxy that returns null for a primitive return type throws NullPointerException,
            // so each primitive gets a boxed zero. Example: an int method returns 0 and a boolean
            // one returns false.
            if (returnType.isPrimitive()) {
                if (returnType == Boolean.TYPE) {
                    return Boolean.FALSE;
                } else if (returnType == Character.TYPE) {
                    return Character.valueOf('\0');
                } else if (returnType == Byte.TYPE) {
                    return Byte.valueOf((byte)0);
                } else if (returnType == Short.TYPE) {
                    return Short.valueOf((short)0);
                } else if (returnType == Integer.TYPE) {
                    return Integer.valueOf(0);
                } else if (returnType == Long.TYPE) {
                    return Long.valueOf(0L);
                } else if (returnType == Float.TYPE) {
                    return PrimitiveDefaults.zeroFloat;
                } else {
                    // Void.TYPE also counts as primitive, so void methods fall through to here and
                    // get null.
                    return returnType == Double.TYPE ? PrimitiveDefaults.zeroDouble : null;
                }
            } else {
                // getDefaultValue is non-null only for annotation elements, so object-returning
                // interface methods normally yield null.
                return method.getDefaultValue();
            }
        }
    }
}
