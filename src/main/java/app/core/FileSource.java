/*
 * Abstract FileBody subclass that only forwards its file to the parent constructor.
 */
package app.core;

import java.io.File;

public abstract class FileSource extends FileBody {
    public FileSource(File file) {
        super(file);
    }
}
