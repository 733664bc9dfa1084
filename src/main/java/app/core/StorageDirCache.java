/*
 * Process-wide static slots with no instances. Each field is volatile, so a directory or the
 * enabled switch written on one thread is seen at once by readers on others.
 */
package app.core;

import java.io.File;

/**
 * The app's storage directories as last looked up (CompatUtils.get*DirCached). They are served from
 * here only while enabled is set; until then every call asks the context again.
 */
public final class StorageDirCache {
    public static volatile boolean enabled;
    public static volatile File cacheDir;
    public static volatile File externalCacheDir;
    public static volatile File externalFilesDir;
    public static volatile File filesDir;
}
