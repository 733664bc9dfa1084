/*
 * Finds fields by name through reflection, searching a class and then its superclasses, and
 * remembers each hit in a static map so a repeat lookup skips the search. getFieldValue resolves
 * the name against the target's runtime class through findField and then reads the field.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class CachingReflectionUtils {
  /**
   * Guarded by synchronizing on the map itself. Entries are never removed, so the map grows with
   * every distinct class and field name found.
   */
  public static final Map<String, Field> fieldCache = new HashMap<>();

  // Looks the field up in the class and its superclasses, caching hits by "class#name"
  public static Field findField(Class<?> tClass, final String fieldName) {
    // Keys look like "class android.app.ActivityThread#mH". Misses are not cached, so each miss
    // walks the hierarchy again.
    String key = tClass.toString() + '#' + fieldName;

    Field cached;
    // Only map access is locked. Two threads may both resolve and store the same field, which is
    // harmless.
    synchronized (fieldCache) {
      cached = fieldCache.get(key);
    }

    if (cached != null) {
      if (!cached.isAccessible()) {
        cached.setAccessible(true);
      }

      return cached;
    }
    // Searches declared fields up the superclass chain and returns null if no class declares the
    // name.
    while (tClass != null) {
      try {
        Field declared = tClass.getDeclaredField(fieldName);
        if (!declared.isAccessible()) {
          declared.setAccessible(true);
        }

        synchronized (fieldCache) {
          // The field is stored under the starting class's key even when a superclass declared it,
          // so each subclass searched gets its own entry.
          fieldCache.put(key, declared);
        }
        return declared;
      } catch (NoSuchFieldException e) {
        tClass = tClass.getSuperclass();
      }
    }
    return null;
  }

  public static Object getFieldValue(Object target, String fieldName) throws IllegalAccessException {
    // Uses the runtime class of target; a null target throws here.
    Class cls = target.getClass();
    Field field = CachingReflectionUtils.findField(cls, fieldName);
    if (field != null) {
      if (!field.isAccessible()) {
        field.setAccessible(true);
      }

      return field.get(target);
    } else {
      // Null here means no class declares the name, but a field that exists and holds null gives
      // the same result from field.get.
      return null;
    }
  }
}
