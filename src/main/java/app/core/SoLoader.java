/*
 * Loads a native library through the custom loader, or the system loader if none is set, but only
 * when customLoaderEnabled is true. If the flag is off, or that path throws, loading falls back to
 * ByteSourceMerge.loadNativeLibrary.
 */
package app.core;

public final class SoLoader {
  public static final Class<?> logTag = SoLoader.class;
  /** Allows users to override how so libraries are loaded. */
  public static CustomNativeLibraryLoader customLoader;
  /**
   * Volatile, so a change on one thread is seen by later loads on others.
   */
  public static volatile boolean customLoaderEnabled = false;

  public static void loadLibrary(String libraryName) {
    if (customLoaderEnabled) {
      try {
        if (customLoader == null) {
          SystemLibraryLoader.loadLibrary(libraryName);
        } else {
          customLoader.loadLibrary(libraryName);
        }
        // Returns only on success. A Throwable is logged and loading drops through to the fallback
        // below.
        return;
      } catch (Throwable e) {
        AppLogger.warnFormatWithCause(logTag, e, "loadLibrary fail");
        // 降级兜底
      }
    }
    ByteSourceMerge.loadNativeLibrary(libraryName);
  }
}
