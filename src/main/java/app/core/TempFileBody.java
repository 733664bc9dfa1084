/*
 * Final SplitFileBody subclass passing both files and the value straight through.
 */
package app.core;

import java.io.File;

public final class TempFileBody extends SplitFileBody {
    public TempFileBody(File file, File otherFile, String value) {
        super(file, otherFile, value);
    }
}
