/*
 * Deletes every subdirectory of customDataRoot/custom_data. Then, once per process while
 * cleanupDone is false, it keeps 20 of the exitInfoDir entries whose names have two underscore
 * parts. The rest, those sorting first under LastModifiedComparator, are deleted; with 23 entries,
 * the first 3 go.
 */
package app.core;

import java.io.File;
import java.util.Arrays;

public final class ProcessDirCleaner implements Runnable {
    @Override
    public final void run() {
        try {
            new File(ExitInfoReporter.customDataRoot, "custom_data").listFiles(new DirectoryPruner());
        } catch (Throwable th) {
        }
        if (ExitInfoReporter.exitInfoDir.exists() && !ExitInfoReporter.cleanupDone) {
            ExitInfoReporter.cleanupDone = true;
            File[] listFiles = ExitInfoReporter.exitInfoDir.listFiles(new TwoPartNameFilter());
            if (listFiles != null && listFiles.length > 20) {
                Arrays.sort(listFiles, new LastModifiedComparator());
                int length = listFiles.length - 20;
                for (int i = 0; i < length; i++) {
                    FileOps.deleteFile(listFiles[i]);
                }
            }
        }
    }
}
