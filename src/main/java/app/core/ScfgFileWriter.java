/*
 * Saves the scfg store to disk by writing a temporary file in the store's directory, syncing it,
 * and renaming it over the store's scfg file. On success the new file length goes into the store's
 * stats. Any failure is recorded as stats.lastError instead of being thrown, and a leftover
 * temporary file is deleted.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ScfgFileWriter extends NetworkDelayedTask {
    public final ScfgStore store;


    public ScfgFileWriter(ScfgStore scfgStore) {
        this.store = scfgStore;
    }

    @Override
    public final void run() {
        FileOutputStream fos = null;
        boolean success = false;
        ScfgStore store = this.store;
        // getClass() only forces a NullPointerException when store is null.
        store.getClass();
        File scfgFile = store.getScfgFile();
        // With no target file nothing is written and no error is recorded.
        if (scfgFile == null) {
            return;
        }

        File scfgDir = store.getDirectory();
        File tmpFile = new File(scfgDir, "scfg_info.bin.tmp");

        try {
            // A stale temp file from an earlier run is removed first; if it cannot be deleted, the
            // write is abandoned through the catch block.
            if (tmpFile.exists()) {
                if (!tmpFile.delete()) {
                    tmpFile.getAbsolutePath();
                    throw new IOException("");
                }
            }
            fos = new FileOutputStream(tmpFile);
            ScfgStore.writeTo(fos);
            fos.flush();
            // Flush and sync put the bytes on disk before the file takes the scfg name.
            fos.getFD().sync();
            fos.close();
            // already closed, nothing left to close below
            fos = null;
            if (tmpFile.renameTo(scfgFile)) {
                success = true;
                long fileLength = scfgFile.length();
                store.stats.size.set(fileLength);
            } else {
                tmpFile.getAbsolutePath();
                scfgFile.getAbsolutePath();
                throw new IOException("");
            }
        } catch (Throwable e3) {
            store.stats.lastError = e3;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After any failure the half-written temp file is removed.
            if (!success && tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }
}
