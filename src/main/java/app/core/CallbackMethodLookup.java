/*
 * Finds the declared method addCallbackLocked(long, Object, Object) on the class of the first
 * hooked argument and returns it made accessible, or null. The direct getDeclaredMethod call is
 * tried first. If it throws, the same lookup is made again by invoking Class.getDeclaredMethod
 * through reflection.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackMethodLookup extends Lambda implements Function0 {

    public CallbackMethodLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object[] value = (Object[]) ChoreographerHook.hookArgs.getValue();
        // A null argument array or a null first element returns null at once, without any lookup.
        Object target = value != null ? value[0] : null;
        if (target != null) {
            Class cls = target.getClass();
            Class[] paramTypes = {long.class, Object.class, Object.class};

            AccessibleObject method;
            try {
                method = cls.getDeclaredMethod("addCallbackLocked", paramTypes);
                method.setAccessible(true);
            } catch (Exception e) {
                method = null;
            }

            if (method == null) {
                // Retry the lookup by invoking Class.getDeclaredMethod reflectively
                try {
                    AccessibleObject found = (Method) Class.class
                            .getDeclaredMethod("getDeclaredMethod", String.class, Class[].class)
                            .invoke(cls, "addCallbackLocked", paramTypes);
                    found.setAccessible(true);
                    return found;
                } catch (Exception e) {
                    // If both lookups fail, the result is null instead of an exception.
                    return null;
                }
            }
            return method;
        }
        return null;
    }
}
