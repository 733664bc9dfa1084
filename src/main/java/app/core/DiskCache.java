/*
 * A key-per-file cache. open compares a "version" marker file with appVersion, wipes the directory
 * on mismatch, makes sure the directory exists and rewrites the marker. Each key becomes a file
 * name in the directory, and reads and writes are synchronized on the instance.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A directory of cached entries, one file per key, opened for one app version: entries written by another
 * version are dropped at open.
 */
public final class DiskCache {
    public final File directory;

    private DiskCache(File directory) {
        this.directory = directory;
    }

    public static DiskCache open(File directory, int appVersion) throws IOException {
        File versionFile = new File(directory, "version");
        String version = String.valueOf(appVersion);
        // Example: a marker holding "41" with appVersion 42 deletes every entry; with no marker at
        // all, existing files are kept.
        if (versionFile.exists() && !version.equals(FileOps.readTextFile(versionFile))) {
            clean(directory);
        }
        // Throws only when the directory is still missing after mkdirs fails, for example when a
        // plain file already sits at that path.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        try (OutputStream out = new FileOutputStream(versionFile)) {
            out.write(version.getBytes());
        }
        return new DiskCache(directory);
    }

    /** The stored entry of a key, or null when there is none. */
    public synchronized Snapshot getSnapshot(String key) throws IOException {
        File file = new File(directory, key);
        // isFile is false both for a missing key and for a subdirectory of that name.
        if (!file.isFile()) {
            return null;
        }
        // The opened stream is handed to the snapshot; nothing here closes it.
        return new Snapshot(new InputStream[]{new FileInputStream(file)});
    }

    /** Opens the entry of a key for writing (replacing what it held). */
    public synchronized OutputStream edit(String key) throws IOException {
        // FileOutputStream truncates an existing file, so the old entry is gone as soon as edit
        // returns.
        return new FileOutputStream(new File(directory, key));
    }

    public synchronized void close() {
    }

    /** Deletes the cache directory and everything in it. */
    public static void clean(File directory) {
        FileOps.deleteFile(directory);
    }

    public static final class Snapshot {
        public final InputStream[] inputStreams;

        public Snapshot(InputStream[] inputStreams) {
            this.inputStreams = inputStreams;
        }
    }
}
