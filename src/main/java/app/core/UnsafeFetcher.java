package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Scans the fields for the Unsafe instance, so it does not depend on a field name. Returns null if
 * none holds one.
 */
public final class UnsafeFetcher implements PrivilegedExceptionAction {
  @Override
  public final Object run() throws IllegalAccessException {
    // Iterate over all fields and find the one of type Unsafe
    for (Field field : Unsafe.class.getDeclaredFields()) {
      field.setAccessible(true);
      Object x = field.get(null);
      if (Unsafe.class.isInstance(x)) {
        return Unsafe.class.cast(x);
      }
    }
    return null;
  }
}
