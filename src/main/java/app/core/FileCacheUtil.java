/*
 * Saves small integer indexes on disk as empty marker files named item_<n>, each in a per-key
 * subfolder of a shared cache directory. The cache directory comes from cacheDirHolder, which is
 * built by CacheDirFactory. getCacheSubDir creates that directory when it is missing.
 * writeItemIndex wipes the key's folder and creates one marker, and readItemIndex parses the first
 * marker it finds there.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import kotlin.text.StringsKt;

public final class FileCacheUtil {

    public static final LazyValue cacheDirHolder = LazyFactory.lazy(new CacheDirFactory());
    public static Context context;
    public static ApplicationInfo appInfo;

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * directory. A null listFiles result skips the children.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * Only the parent cache directory is created here, so the returned subfolder may not exist
     * yet.
     */
    public static File getCacheSubDir(String subDir) {
        File d = (File) cacheDirHolder.getValue();
        if (!d.exists()) {
            ((File) cacheDirHolder.getValue()).mkdirs();
        }
        return new File(((File) cacheDirHolder.getValue()).getAbsolutePath(), subDir);
    }

    /**
     * Returns the number after item_ in the first matching file name, or defaultVal if none is
     * found or listing throws. For example, a file item_7 gives 7. parseInt runs outside the try,
     * so a name like item_x throws NumberFormatException.
     */
    public static int readItemIndex(int defaultVal, String key) {
        String result = String.valueOf(defaultVal);
        try {
            File dir = getCacheSubDir(key);
            File[] children = dir.listFiles();
            if (children != null) {
                for (File f : children) {
                    if (f.getName().startsWith("item_")) {
                        result = StringsKt.removePrefix(f.getName(), "item_");
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return Integer.parseInt(result);
    }

    /**
     * Clearing the folder first means a later readItemIndex finds only this marker. Errors are
     * swallowed and can leave an empty folder.
     */
    public static void writeItemIndex(int index, String key) {
        String idx = String.valueOf(index);
        try {
            File dir = getCacheSubDir(key);
            if (dir.exists()) {
                deleteRecursively(dir);
            }
            dir.mkdirs();
            new File(dir, "item_" + idx).createNewFile();
        } catch (Throwable ignored) {
        }
    }
}
