/*
 * Opens a file for writing, which truncates it, and holds an exclusive channel lock until close.
 * With tringLock the code uses tryLock, which can leave lock null without throwing; otherwise the
 * lock call blocks.
 */
package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class FileLocker implements Closeable {
    public FileOutputStream stream;
    public FileLock lock;

    public FileLocker(File file, boolean tringLock) throws IOException {
        this.stream = new FileOutputStream(file);

        FileLock fileLock = null;

        try {
            if (tringLock) {
                try {
                    fileLock = this.stream.getChannel().tryLock();
                } catch (IOException exception) {
                    // a failed tryLock leaves the file unlocked
                }
            } else {
                fileLock = this.stream.getChannel().lock();
            }
        } finally {

            // This also runs when lock() throws, so the stream is closed either way; close later
            // copes with the null lock.
            if (fileLock == null) {
                this.stream.close();
            }
        }

        this.lock = fileLock;
    }

    @Override
    public final void close() throws IOException {
        try {
            if (lock != null) {
                lock.release();
            }
        } finally {
            stream.close();
        }
    }
}
