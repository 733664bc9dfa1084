/*
 * Builds paths to feed cache files and tests whether a path exists. findCachedFile prefers a file
 * that already exists under files/feedCache. Otherwise it returns the matching cache/feedCache
 * path without checking that it exists, so a caller that needs an existing file must still pass
 * the result to fileExists.
 */
package app.core;

import android.content.ContextWrapper;
import android.text.TextUtils;

import java.io.File;

/**
 * Feed 缓存文件路径工具类
 */
public final class FeedCacheFiles {
    /**
     * Volatile, so a value written on one thread is visible to readers on others.
     */
    public static volatile boolean ready;

    /**
     * 优先返回 files 目录下已存在的缓存文件路径，否则返回 cache 目录下的路径；
     * 都不可用时返回空
     */
    public static final String findCachedFile(final String fileNameWithDot) {
        ContextWrapper context = AppContextManager.application;
        if (context != null && !TextUtils.isEmpty(fileNameWithDot)) {
            File filesRoot = context.getFilesDir();
            String filesCacheAbsolutePath = filesRoot != null ? filesRoot.getAbsolutePath() : null;
            if (!TextUtils.isEmpty(filesCacheAbsolutePath)) {
                // For example, with files dir /data/app/files and name "a.json", this gives
                // /data/app/files/feedCache/a.json.
                String fullPath = filesCacheAbsolutePath + File.separator + "feedCache" + File.separator + fileNameWithDot;
                if (new File(fullPath).exists()) {
                    return fullPath;
                }
            }
            File cacheRoot = context.getCacheDir();
            String cacheAbsolutePath = cacheRoot != null ? cacheRoot.getAbsolutePath() : null;
            if (!TextUtils.isEmpty(cacheAbsolutePath)) {
                // Returned whether or not the file exists.
                return cacheAbsolutePath + File.separator + "feedCache" + File.separator + fileNameWithDot;
            }
        }
        // Reached when there is no application context, when the name is empty, or when neither
        // directory path is available.
        return null;
    }

    public static final boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        boolean ret = file.exists();
        return ret;
    }
}
