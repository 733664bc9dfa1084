/*
 * Routes Method.invoke calls through HeliosApiHook so the hook can observe them or replace their
 * result. It uses that path to call a no-argument getDisplayCutout method reflectively.
 * invokeReflect runs preInvoke, then either the real invoke or the hook's substitute return value,
 * and calls postInvoke after either path.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectInvoker {
    public static Object invokeReflect(Method method, Object receiver, Object[] args) throws IllegalAccessException, InvocationTargetException {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] hookArgs = new Object[]{receiver, args};
        ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEgAjS8/YVFkiQFyHacu2SzYe/7zTjpfgl8tdof/xwVMiSRiloB4siNQSrRwY/w==");
        Result result = heliosApiHook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", extraInfo);
        // When preInvoke intercepts, the real method never runs and result.returnValue is
        // returned. An exception from the real call propagates before postInvoke runs.
        if (!result.intercept) {
            Object returned = method.invoke(receiver, args);
            heliosApiHook.postInvoke(returned, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, true);
            return returned;
        }
        heliosApiHook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, false);
        return result.returnValue;
    }

    public static Object getDisplayCutout(Class cls, Object... receivers) {
        Object result = null;
        if (!StringUtils.isEmpty("getDisplayCutout")) {
            Class[] noParamTypes = new Class[0];
            Object[] noArgs = new Object[0];
            // Any failure in lookup, setAccessible or invocation is swallowed, and the method
            // returns null.
            try {
                Method method;
                if (StringUtils.isEmpty("getDisplayCutout")) {
                    method = null;
                } else {
                    try {
                        // getMethod finds public methods, including inherited ones. If it throws,
                        // getDeclaredMethod searches methods declared on cls itself, including
                        // non-public ones.
                        method = cls.getMethod("getDisplayCutout", noParamTypes);
                    } catch (Throwable notPublic) {
                        method = cls.getDeclaredMethod("getDisplayCutout", noParamTypes);
                    }
                }
                if (method != null) {
                    method.setAccessible(true);
                    // Only the first receiver is used. With none, null is passed, which works only
                    // for a static method.
                    if (receivers.length > 0) {
                        return invokeReflect(method, receivers[0], noArgs);
                    }
                    result = invokeReflect(method, null, noArgs);
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }
}
