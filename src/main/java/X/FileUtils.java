/*
 * Static helper that prepares a path before use: it makes missing parent directories and, when
 * asked, an empty file.
 */
package X;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The file at the path, its parent directories made; with create, the file itself is made when missing. null for
     * no path.
     */
    public static File ensureFile(String path, boolean create) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // getParentFile is null for a bare name such as "a.txt", which then needs no directories.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (create && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
        }
        return file;
    }
}
