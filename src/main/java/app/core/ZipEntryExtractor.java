/*
 * Callback that adds each found native library's destination file to a target set. When the caller
 * reports the file as missing, it copies the library's zip entry out to that file. Any file
 * already at the destination is deleted first, the new file is marked read-only, and the entry is
 * streamed in 4096-byte chunks. Both streams are closed on success and on failure, and any close
 * error is attached as suppressed to the original exception.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipEntryExtractor implements NativeLibraryCallback {
    public final Set targets;
    public final SplitInfo splitInfo;
    public final ZipFile zipFile;

    public ZipEntryExtractor(Set targets, SplitInfo splitInfo, ZipFile zipFile) {
        this.targets = targets;
        this.splitInfo = splitInfo;
        this.zipFile = zipFile;
    }

    @Override
    public final void onLibraryFound(NativeLibraryEntry libraryInfo, File destFile, boolean exists) throws IOException {
        // The file is added to targets before extraction, so it is recorded even if the copy fails
        // later.
        this.targets.add(destFile);
        if (!exists) {
            String.format("NativeLibraryExtractor: split '%s' has native library '%s' that does not exist; extracting from '%s!%s' to '%s'", this.splitInfo.getSplitId(), libraryInfo.name, this.splitInfo.getSplitFile().getAbsolutePath(), libraryInfo.zipEntry.getName(), destFile.getAbsolutePath());
            ZipFile zipFile = this.zipFile;
            ZipEntry entry = libraryInfo.zipEntry;
            byte[] buffer = new byte[4096];
            if (destFile.exists()) {
                destFile.delete();
            }
            InputStream is = zipFile.getInputStream(entry);
            try {
                FileOutputStream os = new FileOutputStream(destFile);
                try {
                    // Permissions change only after the stream is open, and the open stream can
                    // still write, so the finished file ends up read-only.
                    destFile.setWritable(false, true);
                    destFile.setWritable(false, false);
                    while (true) {
                        int byteCount = is.read(buffer);
                        // read returns -1 at the end of the stream, and this test catches that.
                        if (byteCount <= 0) {
                            break;
                        }
                        os.write(buffer, 0, byteCount);
                    }
                } catch (Throwable e) {
                    try {
                        os.close();
                    } catch (Throwable e1) {
                        ThrowableUtils.addSuppressed(e, e1);
                    }
                    throw e;
                }
                os.close();
            } catch (Throwable e) {
                if (is == null) {
                    throw e;
                }
                try {
                    is.close();
                } catch (Throwable e1) {
                    ThrowableUtils.addSuppressed(e, e1);
                    throw e;
                }
                throw e;
            }
            is.close();
        }
    }
}
