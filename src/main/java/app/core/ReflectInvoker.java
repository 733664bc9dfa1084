package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectInvoker {
    /**
     * Every call is routed through HeliosApiHook. When intercepted, the method is not invoked and
     * the hook's returnValue is returned.
     */
    public static Object invokeReflect(Method method, Object obj, Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] createMap = new Object[]{obj, objArr};
        ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEgAjS8/YVFkiQFyHacu2SzYe/7zTjpfgl8tdof/xwVMiSRiloB4siNQSrRwY/w==");
        Result result = heliosApiHook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, createMap, "java.lang.Object", extraInfo);
        if (!result.intercept) {
            Object invoke = method.invoke(obj, objArr);
            heliosApiHook.postInvoke(invoke, 110000, "java/lang/reflect/Method", "invoke", method, createMap, extraInfo, true);
            return invoke;
        }
        heliosApiHook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, createMap, extraInfo, false);
        return result.returnValue;
    }

    /**
     * Looks up a no-argument getDisplayCutout. The first vararg is the receiver; without one, the
     * method is called with a null receiver. Extra varargs are ignored, and any failure yields
     * null.
     */
    public static Object getDisplayCutout(Class cls, Object... objArr) {
        Object obj = null;
        if (!StringUtils.isEmpty("getDisplayCutout")) {
            Class[] clsArr = new Class[0];
            Object[] objArr2 = new Object[0];
            try {
                Method method;
                if (StringUtils.isEmpty("getDisplayCutout")) {
                    method = null;
                } else {
                    try {
                        method = cls.getMethod("getDisplayCutout", clsArr);
                    } catch (Throwable notPublic) {
                        // Fallback for non-public methods. getDeclaredMethod searches only cls
                        // itself, not its superclasses.
                        method = cls.getDeclaredMethod("getDisplayCutout", clsArr);
                    }
                }
                if (method != null) {
                    method.setAccessible(true);
                    if (objArr.length > 0) {
                        return invokeReflect(method, objArr[0], objArr2);
                    }
                    obj = invokeReflect(method, null, objArr2);
                }
            } catch (Throwable ignored) {
            }
        }
        return obj;
    }
}
