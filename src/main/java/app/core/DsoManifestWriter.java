/*
 * Persists unpacked data and its manifest to disk as a background task, then marks the unpacking
 * state and releases the file lock. The data bytes are written first. The manifest follows in the
 * layout DsoManifest.read parses: version byte 1, the count, then name and value per entry. Next
 * the directory is passed to SysUtil.LBL and byte 1 goes to the state file. run closes the lock
 * whether writing succeeds or fails. An IOException is swallowed or rethrown unchecked depending
 * on suppressErrors.
 */
package app.core;

import com.facebook.soloader.SysUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DsoManifestWriter implements Runnable {
    public final FileLocker lock;
    public final byte[] data;
    public final UnpackingSource unpackingSource;
    public final Boolean suppressErrors;

    public final DsoManifest manifest;
    public final File stateFile;
    public final File dataFile;

    public DsoManifestWriter(UnpackingSource unpackingSource, File file, byte[] bArr, DsoManifest dsoManifest, File file2, FileLocker fileLocker, Boolean bool) {
        this.unpackingSource = unpackingSource;
        this.suppressErrors = bool;
        this.dataFile = file;
        this.data = bArr;
        this.manifest = dsoManifest;
        this.stateFile = file2;
        this.lock = fileLocker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            try {
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(this.dataFile, "rw")) {
                    randomAccessFile.write(this.data);
                    // Truncating at the write position drops leftover bytes from a longer earlier
                    // file, so a shorter payload leaves no stale tail.
                    randomAccessFile.setLength(randomAccessFile.getFilePointer());
                }
                File file = this.unpackingSource.directory;
                File file2 = new File(file, "dso_manifest");
                try (RandomAccessFile randomAccessFile2 = new RandomAccessFile(file2, "rw")) {
                    DsoManifest dsoManifest = this.manifest;
                    randomAccessFile2.writeByte(1);
                    randomAccessFile2.writeInt(dsoManifest.entries.length);
                    int i = 0;
                    while (true) {
                        ManifestEntry[] manifestEntryArr = dsoManifest.entries;
                        if (i >= manifestEntryArr.length) {
                            break;
                        }
                        randomAccessFile2.writeUTF(manifestEntryArr[i].name);
                        randomAccessFile2.writeUTF(dsoManifest.entries[i].value);
                        i++;
                    }
                }
                SysUtil.LBL(this.unpackingSource.directory);
                // The state byte is written only after the data and manifest, so a failure earlier
                // in the run leaves the state file untouched by this run.
                UnpackingSource.writeState(this.stateFile, (byte) 1);
            } catch (Throwable th) {
                // Release the lock before propagating; I/O failures end up in the outer handler.
                this.lock.close();
                throw th;
            }
            this.lock.close();
        } catch (IOException e) {
            // suppressErrors is unboxed here, so it must not be null.
            if (!this.suppressErrors) {
                throw new RuntimeException(e);
            }
        }
    }
}
