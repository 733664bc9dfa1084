/*
 * Wraps a file so getFile returns it on the first call and null on every later call.
 */
package app.core;

import java.io.File;

public final class SingleUseFile extends FileBody {
    public boolean consumed;

    public SingleUseFile(File file) {
        super(file);
    }

    // hands out the file only once
    @Override
    public File getFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }
}
