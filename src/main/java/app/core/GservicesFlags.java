/*
 * Holds shared state for reading the gservices content provider: its URI, patterns for parsing
 * boolean strings, and per-type caches plus an override map.
 */
package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class GservicesFlags {

  public static final Uri CONTENT_URI =
      Uri.parse("content://com.google.android.gsf.gservices");

  static {
    Uri.parse("content://com.google.android.gsf.gservices/prefix");
  }

  /**
   * Flag 2 is Pattern.CASE_INSENSITIVE, so "Yes" and "ON" match as well.
   */
  public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
  public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);
  public static final AtomicBoolean initialized = new AtomicBoolean();
  public static HashMap overrides;
  public static Object lock;
  public static final HashMap stringCache = new HashMap();
  public static final HashMap longCache = new HashMap();
  public static final HashMap boolCache = new HashMap();
  public static final HashMap floatCache = new HashMap();
  public static final String[] EMPTY_STRING_ARRAY = new String[0];

  /**
   * The write lands only when the caller passes the current lock token, so a holder of an older
   * token cannot change overrides.
   */
  public static void putOverride(String key, Object l, String value) {
    synchronized (GservicesFlags.class) {
      if (l == lock) {
        overrides.put(key, value);
      }
    }
  }
}
