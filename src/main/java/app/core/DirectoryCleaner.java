/*
 * listFiles returns null when the path is missing or is not a directory, and then no children are
 * deleted; with deleteSelf, deleteRecursively is still called on the path itself.
 */
package app.core;

import java.io.File;

/**
 * Empties a directory: everything under the path is deleted; the directory itself only when
 * deleteSelf is true. Failures are ignored.
 */
public final class DirectoryCleaner {
    public static void clean(String path, boolean deleteSelf) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteRecursively(child);
            }
        }
        if (deleteSelf) {
            FileUtils.deleteRecursively(dir);
        }
    }
}
