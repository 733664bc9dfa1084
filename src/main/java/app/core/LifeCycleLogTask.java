/*
 * Runnable that appends one activity lifecycle line to a per-process log file under the npth
 * directory. On first use it builds processTrack, then a day folder, then a process folder, and
 * caches them in TrackLogPaths statics. It also caches the log file, named by the start time, so
 * later runs reuse all of them. Each line holds the process, class, hex object hash and the event
 * time. All failures are swallowed.
 */
package app.core;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LifeCycleLogTask implements Runnable {

    public final String processName;
    public final String className;
    public final int objectHash;
    public final long timeMillis;

    public LifeCycleLogTask(String processName, String className, int objectHash, long timeMillis) {
        this.processName = processName;
        this.className = className;
        this.objectHash = objectHash;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        // For example, process main, class MainActivity and hash 255 give main.MainActivity@ff; a
        // negative hash is sign-extended to 16 hex digits.
        String activityName = processName + "." + className + "@" + Long.toHexString(objectHash);
        try {
            File activityLog = TrackLogPaths.currentLogFile;
            if (activityLog == null) {
                if (!TrackLogPaths.dirsReady) {
                    File root = LaunchTracker.getNpthDir();
                    // dirsReady is set only after all three directories are made, so an exception
                    // part way leaves it false and the next run retries the whole chain.
                    TrackLogPaths.processTrackDir = new File(root, "processTrack");
                    DirectoryUtils.ensureDirectory(TrackLogPaths.processTrackDir);
                    // one folder per day, then one per process
                    File day = new File(TrackLogPaths.processTrackDir,
                            String.valueOf((LaunchTracker.getStartTime() / 86400000L)));
                    // The folder counts whole UTC days since the epoch: a start time of 172800000
                    // ms gives folder 2.
                    TrackLogPaths.dayDir = day;
                    DirectoryUtils.ensureDirectory(day);
                    TrackLogPaths.sessionDir = new File(TrackLogPaths.dayDir, ProcessUtils2.ensureProcessName());
                    DirectoryUtils.ensureDirectory(TrackLogPaths.sessionDir);
                    TrackLogPaths.dirsReady = true;
                }
                // If sessionDir is still null, the task falls back to an already cached file; if
                // there is none, the line is dropped.
                if (TrackLogPaths.sessionDir != null) {
                    activityLog = new File(TrackLogPaths.sessionDir, String.valueOf(LaunchTracker.getStartTime()));
                    TrackLogPaths.currentLogFile = activityLog;
                } else {
                    activityLog = TrackLogPaths.currentLogFile;
                    if (activityLog == null) {
                        return;
                    }
                }
            }
            // The formatter is created once and shared, using the yyyy-MM-dd@HH-mm-ss pattern in
            // the default locale.
            if (DateFormatCache.timeFormat == null) {
                DateFormatCache.timeFormat = new SimpleDateFormat("yyyy-MM-dd@HH-mm-ss", Locale.getDefault());
            }
            // Writes one newline-terminated line: the activityLifeCycle tag, the activity name and
            // the formatted event time.
            FileOps.writeString(activityLog,
                    "activityLifeCycle " + activityName + ' ' + DateFormatCache.timeFormat.format(new Date(timeMillis)) + '\n',
                    true);
        } catch (Throwable ignored) {
        }
    }
}
