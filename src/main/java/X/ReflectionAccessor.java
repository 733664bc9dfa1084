/*
 * One shared instance forwards makeAccessible to Gson's ReflectionHelper, so callers of the
 * accessor API get ReflectionHelper's behaviour from the Gson in the build.
 */
package X;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;

/**
 * Gson's reflection accessor (older Gson's internal.reflect.ReflectionAccessor): makes fields accessible, through the
 * Gson in the build.
 */
public final class ReflectionAccessor {
    public static final ReflectionAccessor INSTANCE = new ReflectionAccessor();

    public void makeAccessible(AccessibleObject object) {
        ReflectionHelper.makeAccessible(object);
    }
}
