/*
 * A function that builds the File for the mini_cache directory on every invoke; it only forms the
 * path and does not create the directory.
 */
package app.core;

import android.content.pm.ApplicationInfo;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * The mini app's own cache directory: files/mini_cache under the context set on FileCacheUtil,
 * or under the application's data directory before a context is set.
 */
public final class CacheDirFactory implements Function0<File> {
    @Override
    public final File invoke() {
        File filesDir;
        // The context is read on each call, so once FileCacheUtil.context is set, later results
        // use its files directory instead of the data-directory path.
        if (FileCacheUtil.context != null) {
            filesDir = FileCacheUtil.context.getFilesDir();
        } else {
            ApplicationInfo info = FileCacheUtil.appInfo;
            filesDir = new File((info != null ? info.dataDir : null) + "/files");
        }
        return new File(filesDir, "mini_cache");
    }
}
