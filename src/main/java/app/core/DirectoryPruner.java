/*
 * Works only through its side effect as a listFiles filter: each subdirectory it sees goes to
 * FileOps.deleteFile, and it accepts no entry.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class DirectoryPruner implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        File child = new File(dir, name);
        if (child.isDirectory()) {
            FileOps.deleteFile(child);
            return false;
        }
        return false;
    }
}
