/*
 * Finds and calls methods, and reads or writes fields, by name. The search walks from an object's
 * runtime class up its superclasses and opens members with setAccessible. invokeMethod turns its
 * arguments into parameter types and resolves the method with findMethod. It then routes the call
 * through a hook whose preInvoke may intercept and whose postInvoke hears the outcome.
 * WRAPPER_TO_PRIMITIVE lets findMethod match boxed arguments to primitive parameters.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class HookedReflectionUtils {
    /**
     * Maps both wrapper and primitive classes to the primitive, so a boxed argument can match a
     * primitive parameter. Only exact pairs match; there is no widening such as int to long.
     */
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap<Class<?>, Class<?>>();

    static {
        // Wrapper keys serve the argument side, since Object.getClass on a boxed argument always
        // reports the wrapper, never the primitive.
        WRAPPER_TO_PRIMITIVE.put(Boolean.class, boolean.class);
        WRAPPER_TO_PRIMITIVE.put(Byte.class, byte.class);
        WRAPPER_TO_PRIMITIVE.put(Character.class, char.class);
        WRAPPER_TO_PRIMITIVE.put(Short.class, short.class);
        WRAPPER_TO_PRIMITIVE.put(Integer.class, int.class);
        WRAPPER_TO_PRIMITIVE.put(Float.class, float.class);
        WRAPPER_TO_PRIMITIVE.put(Long.class, long.class);
        WRAPPER_TO_PRIMITIVE.put(Double.class, double.class);
        // Because we could be dealing with either:
        WRAPPER_TO_PRIMITIVE.put(boolean.class, boolean.class);
        WRAPPER_TO_PRIMITIVE.put(byte.class, byte.class);
        WRAPPER_TO_PRIMITIVE.put(char.class, char.class);
        WRAPPER_TO_PRIMITIVE.put(short.class, short.class);
        WRAPPER_TO_PRIMITIVE.put(int.class, int.class);
        WRAPPER_TO_PRIMITIVE.put(float.class, float.class);
        WRAPPER_TO_PRIMITIVE.put(long.class, long.class);
        WRAPPER_TO_PRIMITIVE.put(double.class, double.class);
    }

    /**
     * Parameter types come from the arguments' runtime classes. Null and NullArgMarker arguments
     * match any parameter. With no arguments, only zero-parameter methods match. If the hook
     * intercepts, its returnValue is returned without invoking.
     */
    public static <T> T invokeMethod(Object that, String name, Object... args)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // that must be non-null, and the search starts at its runtime class, so methods declared
        // by a superclass, private ones included, are still found by the upward walk.
        Class<?> type = that.getClass();
        Class[] types = null;
        if (args.length > 0) {
            types = new Class[args.length];
            for (int i = 0; i < args.length; ++i) {
                Object arg = args[i];
                // A null slot matches any parameter, even a primitive one, but Method.invoke then
                // rejects null for a primitive with IllegalArgumentException.
                Class<?> clazz = arg == null ? null : arg.getClass();
                if (arg != null) {
                    // A marker argument leaves its parameter type open.
                    if (arg instanceof NullArgMarker) {
                        // The marker itself is never passed on: 430 replaces it with null.
                        clazz = null;
                    }
                }
                types[i] = clazz;
            }
        }
        // Throws NoSuchMethodException if no class up the hierarchy declares a match.
        Method method = findMethod(type, name, types);
        Object[] fixArgs = null;
        if (args.length > 0) {
            fixArgs = new Object[args.length];
            for (int i = 0; i < args.length; ++i) {
                Object arg = args[i];
                if (arg != null && arg instanceof NullArgMarker) {
                    fixArgs[i] = null;
                } else {
                    fixArgs[i] = arg;
                }
            }
        }
        // A new hook serves each call, and the same method, paramList and extra go to both
        // preInvoke and postInvoke.
        HeliosApiHook hook = new HeliosApiHook();
        ExtraInfo extra = new ExtraInfo(true,
            "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;",
            "dzBzEgAjS8/YVFkiQFyHacu2SzYe/7zTjpfgl8tdof/xwVMiSQChsBMKiswrqg==");
        Object[] paramList = new Object[] {
            that,
            fixArgs
        };
        // Runs before anything is invoked, with the resolved Method and both arguments; its Result
        // picks the branch below.
        Result result = hook.preInvoke(110000, "java/lang/reflect/Method", "invoke",
            method, paramList, "java.lang.Object", extra);
        if (!result.intercept) {
            // A primitive result comes back boxed and void gives null; a target exception leaves
            // as InvocationTargetException before postInvoke runs.
            Object returned = method.invoke(that, fixArgs);
            hook.postInvoke(returned, 110000, "java/lang/reflect/Method", "invoke",
                method, paramList, extra, true);
            return (T) returned;
        } else {
            // When intercepted the real method never runs; postInvoke is told null and false, and
            // the hook's returnValue is handed back.
            hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke",
                method, paramList, extra, false);
            return (T) result.returnValue;
        }
    }

    /**
     * The first declared method with a matching name and compatible parameters wins, searching the
     * subclass before its superclasses. getDeclaredMethods has no defined order, so among
     * compatible overloads the pick is unspecified. The method found is made accessible.
     */
    public static Method findMethod(Class<?> type, String name, Class<?> ... types)
        throws NoSuchMethodException {
        // Only methods declared by this exact class are scanned here; inherited ones come from the
        // recursive call below, and interfaces are never searched.
        search:
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes == null) {
                    if (types != null && types.length != 0) {
                        continue;
                    }
                } else if (types == null) {
                    if (parameterTypes.length != 0) {
                        continue;
                    }
                } else {
                    // Candidates are filtered by count first. After that, each parameter must
                    // accept its argument by isAssignableFrom or pair with it through
                    // WRAPPER_TO_PRIMITIVE. A String argument against an int parameter finds no
                    // match and drops the candidate.
                    if (parameterTypes.length != types.length) {
                        continue;
                    }
                    // A parameter of type int accepts an Integer argument, because both map to
                    // int. A long parameter with an Integer argument does not match.
                    for (int i = 0; i < parameterTypes.length; ++i) {
                        // An unknown (null) type matches any parameter
                        if (types[i] != null && !parameterTypes[i].isAssignableFrom(types[i])) {
                            // Also, consider boxed/primitive alternatives for the signature
                            if (!WRAPPER_TO_PRIMITIVE.containsKey(parameterTypes[i])
                                || !WRAPPER_TO_PRIMITIVE.get(parameterTypes[i])
                                        .equals(WRAPPER_TO_PRIMITIVE.get(types[i]))) {
                                // Skips this candidate entirely and tries the next declared
                                // method.
                                continue search;
                            }
                        }
                    }
                }
                // Only the chosen method is made accessible, so a private or protected match can
                // be invoked from outside its class.
                method.setAccessible(true);
                return method;
            }
        }
        if (type.getSuperclass() == null) {
            throw new NoSuchMethodException();
        } else {
            // The same name and types are tried at each level, so a compatible subclass method
            // always wins over a superclass one, even one with a closer fit.
            return findMethod(type.getSuperclass(), name, types);
        }
    }

    /**
     * Returns null both when the field is missing or inaccessible and when its value is null.
     * Failures are only printed.
     */
    public static <T> T getFieldQuietly(Object object, String name) {
        try {
            // Only the two checked exceptions are caught; an unchecked one, for example from
            // setAccessible, still reaches the caller.
            return HookedReflectionUtils.getField(object, name);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Walks up from the runtime class, so a subclass field hides a same-named superclass field.
     * The result is an unchecked cast, so a wrong T fails at the caller's assignment.
     */
    public static <T> T getField(Object object, String name)
        throws IllegalAccessException, NoSuchFieldException {
        Class<?> type = object.getClass();
        Field field = null;
        // A hit leaves type on the declaring class, and a miss moves it to the superclass, so the
        // loop ends with a field or with type null.
        do {
            try {
                field = type.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        } while (field == null && type != null);

        // type is null only after every class in the hierarchy lacked the field.
        if (type == null) {
            throw new NoSuchFieldException();
        }

        field.setAccessible(true);
        // Field.get boxes a primitive field, so an int field comes back as Integer and T must be
        // the wrapper.
        return (T) field.get(object);
    }

    /**
     * Sets mOffscreenPageLimit on the first class in the hierarchy that declares it. limit must
     * fit the field's type; Field.set unboxes an Integer for an int field.
     */
    public static void setOffscreenPageLimit(Object viewPager, Object limit) throws IllegalAccessException, NoSuchFieldException {
        Class<?> viewPagerType = viewPager.getClass();
        Field field = null;
        // The same upward walk as getField, for the fixed name mOffscreenPageLimit, stopping at a
        // hit or when the hierarchy runs out.
        while (true) {
            try {
                field = viewPagerType.getDeclaredField("mOffscreenPageLimit");
            } catch (NoSuchFieldException e) {
                viewPagerType = viewPagerType.getSuperclass();
            }

            if (field != null || viewPagerType == null) {
                break;
            }
        }
        if (viewPagerType == null) {
            throw new NoSuchFieldException();
        }
        field.setAccessible(true);
        // The field is written directly, so no setter or other method of the pager runs because of
        // the new value.
        field.set(viewPager, limit);
    }

}
