/*
 * Exposes cache-directory and feature-flag values held in LazyValue fields, casting each result to
 * File or Boolean, plus a routine that empties the cache directory and leaves one marker file
 * named after the app's version code.
 */
package app.core;

import java.io.File;
import java.util.HashSet;

/**
 * Cache directory helpers
 */
public final class CacheFiles {

    public static final LazyValue cacheDirFactory = LazyFactory.lazy(new CacheDirFactory());
    public static final LazyValue featureAFactory = LazyFactory.lazy(new FeatureAFactory());
    public static final LazyValue featureBFactory = LazyFactory.lazy(new FeatureBFactory());
    public static final LazyValue featureCFactory = LazyFactory.lazy(new FeatureCFactory());
    public static final HashSet<String> acquiredKeys = new HashSet<>();

    public static File getCacheDir() {
        return (File) cacheDirFactory.getValue();
    }

    /**
     * Returns true only the first time a key is seen; for example, markProcessed("a") gives true,
     * then false on every later call for "a".
     */
    public static boolean markProcessed(String key) {
        if (acquiredKeys.contains(key)) {
            return false;
        }
        acquiredKeys.add(key);
        return true;
    }

    public static boolean isFeatureBEnabled() {
        return ((Boolean) featureBFactory.getValue()).booleanValue();
    }

    public static boolean isFeatureAEnabled() {
        return ((Boolean) featureAFactory.getValue()).booleanValue();
    }

    /**
     * Reads featureCFactory first, creates the directory if needed, and deletes its direct
     * children; File.delete leaves non-empty subdirectories in place. It then creates an empty
     * file named by versionCode, and any failure is swallowed, which can leave the directory
     * partly reset.
     */
    public static void resetCacheDir() {
        featureCFactory.getValue();
        try {
            if (!getCacheDir().exists()) {
                getCacheDir().mkdirs();
            }
            File[] files = getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            File file = getCacheDir();
            String versionCode = String.valueOf(AppContextManager.versionInfo.versionCode);
            new File(file, versionCode).createNewFile();
        } catch (Throwable t) {

        }
    }
}
