/*
 * Opens a SafeFile for writing and truncates it rather than appending, so writes go only to
 * resolved paths.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class SafeFileOutputStream extends FileOutputStream {
    public static final PathResolver RESOLVER = PathResolverProvider.RESOLVER;

    public SafeFileOutputStream(SafeFile file) throws FileNotFoundException {
        super(file, false);
    }
}
