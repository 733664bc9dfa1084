/*
 * Creates WalkOptions for a top-down walk starting at the given file, with no callbacks passed.
 */
package app.core;

import java.io.File;

import kotlin.io.FileWalkDirection;

public class FileWalkers extends FileReadWriteUtils {
    public static final WalkOptions walkTopDown(File file) {
        return new WalkOptions(file, FileWalkDirection.TOP_DOWN, null, null, null, 0, 32, null);
    }
}
