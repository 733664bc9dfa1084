package app.core;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Simple reflection utils.
 */
public final class ReflectionUtils {

    /**
     * Public methods, including inherited ones, are tried first, then methods of any visibility
     * declared on clazz itself. Returns null when the name is empty or both lookups fail.
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>[] format) {
        if (!TextUtils.isEmpty(name)) {
            try {
                return clazz.getMethod(name, format);
            } catch (Throwable t) {
                //Missing method.
                try {
                    return clazz.getDeclaredMethod(name, format);
                } catch (Throwable t2) {
                    //Missing method.
                }
            }
        }
        return null;
    }

    /**
     * Attempts to invoke the given method without arguments.
     *
     * @param clazz      class to lookup.
     * @param methodName method name.
     * @param instances  receiver of the call (if any), only the first is read.
     * @return invocation return value or {@code null} if errored or missing.
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Object... instances) {
        Object object = null;
        if (!TextUtils.isEmpty(methodName)) {
            //only methods without parameters are looked up and called
            Class<?>[] formats = new Class[]{};
            Object[] args = new Object[]{};
            try {
                Method targetMethod = findMethod(clazz, methodName, formats);
                if (targetMethod != null) {
                    // This lets non-public declared methods be called.
                    targetMethod.setAccessible(true);
                    // Without an instance the receiver is null, which works only for static
                    // methods. Any failure, including one thrown by the method, gives null.
                    object = (instances.length > 0
                            ? targetMethod.invoke(instances[0], args)
                            : targetMethod.invoke(null, args)
                    );
                }
            } catch (Throwable t) {
                // Ignored.
            }
        }
        return object;
    }

}
