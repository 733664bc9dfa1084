// Stand-in for ByteDance Forest's file resource source (not published): the content is a file.
package X;

import java.io.File;

public final class FileSource implements ResourceSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }
}
