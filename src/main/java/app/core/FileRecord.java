/*
 * Bundles a File for the given path with a Job and a FileNameParser; new File does not touch the
 * filesystem, so the path need not exist.
 */
package app.core;

import java.io.File;

public final class FileRecord {
    public final File file;
    public final Job info;
    public final FileNameParser meta;

    public FileRecord(String filePath, Job info, FileNameParser meta) {
        this.file = new File(filePath);
        this.info = info;
        this.meta = meta;
    }
}
