/*
 * Holds an exclusive OS-level lock on one file for a NativeLoaderState owner. acquire opens the
 * file in read-write mode, which creates it if absent, gets its channel and blocks in
 * FileChannel.lock until the lock is granted. release undoes these steps in reverse order, so
 * acquire must come first.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Exclusive lock held on a file through a RandomAccessFile channel.
 */
public final class LockedFile {
    public final NativeLoaderState owner;
    public RandomAccessFile randomAccessFile;
    public FileChannel fileChannel;
    public FileLock fileLock;
    public final File file;

    public LockedFile(NativeLoaderState parent, File lockFile) {
        owner = parent;
        file = lockFile;
    }

    /**
     * A null lock, as after a failed acquire, is skipped; a failed unlock is ignored so the
     * channel and file are still closed.
     */
    public void release() {
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException ignored) {
            }
        }
        file.getPath();
        owner.listener.getClass();
        owner.closeQuietly(fileChannel);
        owner.closeQuietly(randomAccessFile);
    }

    public void acquire() throws IOException {
        randomAccessFile = new RandomAccessFile(file, "rw");
        try {
            fileChannel = randomAccessFile.getChannel();
            try {
                file.getPath();
                owner.listener.getClass();
                fileLock = fileChannel.lock();
            } catch (IOException e) {
                // The channel is closed here and the file in the outer handler, so a failed lock
                // leaves neither open.
                owner.closeQuietly(fileChannel);
                throw e;
            }
            file.getPath();
            owner.listener.getClass();
        } catch (IOException e) {
            owner.closeQuietly(randomAccessFile);
            throw e;
        }
    }
}
