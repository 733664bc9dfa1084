/*
 * Static cache of the process-track directories and the current log file, which LifeCycleLogTask
 * fills on its first write.
 */
package app.core;

import java.io.File;

public final class TrackLogPaths {

    public static volatile boolean dirsReady;
    public static File processTrackDir;
    public static File dayDir;
    public static File sessionDir;
    public static File currentLogFile;

    public static final TrackLogPaths INSTANCE = new TrackLogPaths();

    public boolean enabled = false;

}
