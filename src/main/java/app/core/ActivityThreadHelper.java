/*
 * Obtains, by reflection, the process's android.app.ActivityThread object and the value of its mH
 * field, and caches each in a public static field. It also tests Message codes against a fixed
 * set. getActivityThread can hand the lookup to the main looper and wait for it;
 * ReflectionNotifyRunnable writes activityThread there and wakes the waiter. getMH reads the field
 * through getActivityThreadNoWait, so it never posts to the main looper. The synchronized methods
 * and the synchronized block in getActivityThread all lock the same class monitor and share the
 * cached fields.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import handler.AsyncTraceHandler;

public final class ActivityThreadHelper {
  public static Class activityThreadClass;
  public static Field mHField;
  public static Object activityThread;
  public static Object mH;
  /**
   * This is a second cache of the same class. getActivityThread fills it and
   * ReflectionNotifyRunnable reads it, while getActivityThreadClass fills activityThreadClass
   * instead.
   */
  public static Class activityThreadClassCache;
  /**
   * Holds the Message what codes that isBlockedMessage reports as blocked; the static block fills
   * it once when the class loads.
   */
  public static final Set<Integer> blockedMessageCodes = new HashSet<>();

  static {
    blockedMessageCodes.add(113);
    blockedMessageCodes.add(114);
    blockedMessageCodes.add(115);
    blockedMessageCodes.add(116);
    blockedMessageCodes.add(121);
    blockedMessageCodes.add(122);
    blockedMessageCodes.add(100);
    blockedMessageCodes.add(159);
    blockedMessageCodes.add(123);
  }

  /**
   * Uses a double-checked lazy lookup. If currentActivityThread gives null on a thread other than
   * the main one, the lookup is repeated on the main looper. This thread then waits up to 5000 ms
   * for the notify, still holding the class monitor. Reflection failures are printed, and the
   * cached value, which may be null, is returned.
   */
  public static Object getActivityThread() {
    try {
      if (activityThread == null) {
        synchronized (ActivityThreadHelper.class) {
          if (activityThread == null) {
            if (activityThreadClassCache == null) {
              activityThreadClassCache = Class.forName("android.app.ActivityThread");
            }
            activityThread = activityThreadClassCache.getMethod("currentActivityThread").invoke(null);
          }
          if (activityThread == null && Looper.myLooper() != Looper.getMainLooper()) {
            Object lock = new Object();
            AsyncTraceHandler mainHandler = new AsyncTraceHandler(Looper.getMainLooper());
            mainHandler.post(new ReflectionNotifyRunnable(lock));
            // Skips the wait when the posted runnable has already stored a value.
            if (activityThread == null) {
              synchronized (lock) {
                try {
                  lock.wait(5000L);
                } catch (InterruptedException e) {
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return activityThread;
  }

  public static synchronized Class getActivityThreadClass() {
    if (activityThreadClass == null) {
      try {
        activityThreadClass = Class.forName("android.app.ActivityThread");
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
    return activityThreadClass;
  }

  public static synchronized Field getMHField() {
    if (mHField == null) {
      mHField = CachingReflectionUtils.findField(getActivityThreadClass(), "mH");
    }
    return mHField;
  }

  /**
   * Caches the mH value read from the ActivityThread instance. An IllegalAccessException leaves mH
   * null, so a later call tries again.
   */
  public static synchronized Object getMH() {
    if (mH == null) {
      try {
        Field mHField = getMHField();
        mH = mHField.get(getActivityThreadNoWait());
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return mH;
  }

  /**
   * Makes one direct call with no main-looper fallback. On a reflection failure it returns null
   * and leaves the cache empty, so the next call retries.
   */
  public static synchronized Object getActivityThreadNoWait() {
    try {
      if (activityThread == null) {
        activityThread = getActivityThreadClass().getMethod("currentActivityThread").invoke(null);
      }
      return activityThread;
    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
    }
    return null;
  }

  public static boolean isBlockedMessage(Message message) {
    return blockedMessageCodes.contains(message.what);
  }
}
