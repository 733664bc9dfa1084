/*
 * Lazily opens the single DiskCache that parked report tasks live in and publishes it through the
 * static diskCache field. ensureCacheInitialized picks a runnableCache directory, deletes whatever
 * an earlier run left there, then opens the cache; CachedTaskRestorer later reads from it and
 * closes it.
 */
package app.core;

import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;

public final class DiskTaskCacheHolder {
    public static DiskCache diskCache = null;

    public static void ensureCacheInitialized() {
        try {
            DiskCache currentCache = diskCache;
            // Double-checked: the unlocked read skips the lock once the cache exists, and the
            // re-read inside the lock stops two threads from both opening it.
            if (currentCache == null) {
                synchronized (DiskCache.class) {
                    currentCache = diskCache;
                    if (currentCache == null) {
                        ContextWrapper app = AppContextManager.application;
                        String cacheDir;
                        // Internal cache storage is used when external storage is unmounted and
                        // removable, or when there is no external cache directory; otherwise the
                        // external one is used.
                        if ((!"mounted".equals(Environment.getExternalStorageState()) &&
                            Environment.isExternalStorageRemovable()) ||
                            app.getExternalCacheDir() == null) {
                            String innerPath = app.getCacheDir().getPath();
                            String fullPath = innerPath + File.separator + "runnableCache";
                            cacheDir = fullPath;
                        } else {
                            String innerPath = app.getExternalCacheDir().getPath();
                            String fullPath = innerPath + File.separator + "runnableCache";
                            cacheDir = fullPath;
                        }
                        File cacheFile = new File(cacheDir);
                        if (cacheFile.exists()) {
                            String absPath = cacheFile.getAbsolutePath();
                            FileOps.deleteFile(new File(absPath));
                        }
                        VersionInfo versionInfo = AppContextManager.versionInfo;
                        long longCacheSize = versionInfo.versionCode;
                        // The version code, narrowed to int, is passed as DiskCache.open's second
                        // argument.
                        int cacheSize = (int) longCacheSize;
                        DiskCache openedCache = DiskCache.open(cacheFile, cacheSize);
                        diskCache = openedCache;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure leaves diskCache null, so the next call tries again.
            e.printStackTrace();
        }
    }
}
