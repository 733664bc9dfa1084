/*
 * Reflectively calls a static getOsBrand method on a vendor BuildEx class and yields true only
 * when it returns "harmony".
 */
package app.core;

import java.lang.reflect.Method;

public final class HarmonyOsCheck extends LazyValue {
    @Override
    public final Object create(Object... objects) {
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            Method method = cls.getMethod("getOsBrand");
            return "harmony".equals(method.invoke(cls));
        } catch (Throwable e) {
            // A missing class or method, or any failure while invoking it, counts as false.
            return Boolean.FALSE;
        }
    }
}
