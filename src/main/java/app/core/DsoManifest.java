/*
 * Parses a manifest of name/value string pairs from a file: a version byte that must be 1, then an
 * entry count, then two modified-UTF strings per entry.
 */
package app.core;

import java.io.DataInput;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DsoManifest {
    public final ManifestEntry[] entries;

    public DsoManifest(ManifestEntry[] manifestEntryArr) {
        this.entries = manifestEntryArr;
    }

    public static final DsoManifest read(DataInput dataInput) throws IOException {
        // The cast means the input must be a RandomAccessFile, and any other DataInput fails with
        // ClassCastException.
        RandomAccessFile file = (RandomAccessFile) dataInput;
        if (file.readByte() != 1) {
            throw new RuntimeException("");
        }
        int readInt = file.readInt();
        // A negative count is rejected, while a count of 0 yields an empty manifest.
        if (readInt >= 0) {
            ManifestEntry[] manifestEntryArr = new ManifestEntry[readInt];
            for (int i = 0; i < readInt; i++) {
                manifestEntryArr[i] = new ManifestEntry(file.readUTF(), file.readUTF());
            }
            return new DsoManifest(manifestEntryArr);
        }
        throw new RuntimeException("");
    }
}
