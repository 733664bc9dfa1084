/*
 * Singleton that starts ANR monitoring once and routes each detected ANR, real or silent, to one
 * shared session. init creates the instance and posts native setup to the main looper and to a
 * worker. It also starts watching the anr directory, either scanning it or starting a silent
 * recorder depending on Flags.reported. reportAnr and checkAnr both feed dispatchAnr, which
 * creates the session lazily under the monitor's lock. removeCallback clears that session, so the
 * next ANR gets a new one.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import java.io.File;

import handler.AsyncTraceHandler;

public final class AnrMonitor {
    public CleanupSession callback;
    public final File anrDir;
    public final AnrLock lock = new AnrLock();
    public final AnrDirectory watcher;

    /**
     * Time of the last check let through while Flags.enabled is false; drives the five-second
     * throttle.
     */
    public long lastSilentTime;
    public boolean started;
    public static boolean enabled = true;
    public static boolean debugMode;
    /**
     * Time of the last silent ANR that checkAnr dispatched; later checks within 120000 of it, on
     * either side, are dropped.
     */
    public static long lastAnrTime = 0L;
    public static AnrMonitor instance;

    public AnrMonitor(Context context, File baseDir) {
        this.anrDir = FileUtils.ensureChildDirectory(baseDir, "anr");
        this.watcher = new AnrDirectory(context, anrDir);
    }

    /**
     * Does nothing until init has set started; errors from dispatching go to
     * AnrProcessChecker.reportAnrError instead of propagating.
     */
    public static void reportAnr(File anrFile, long timestamp) {
        AnrMonitor monitor = instance;
        if (monitor != null && monitor.started) {
            try {
                monitor.dispatchAnr(timestamp, false, anrFile, 0);
            } catch (Throwable e) {
                AnrProcessChecker.reportAnrError(e);
            }
        }
    }

    /**
     * Clears the callback only if it is still this session, so a finished session cannot drop a
     * newer one.
     */
    public static void removeCallback(CleanupSession session) {
        AnrMonitor monitor = instance;
        if (monitor != null) {
            synchronized (monitor) {
                if (instance.callback == session)
                    instance.callback = null;
            }
        }
    }

    /**
     * Class-level synchronization ensures concurrent calls create one instance, and the started
     * flag makes every call after the first do nothing.
     */
    public static synchronized void init(Context context, File baseDir) {
        if (instance == null)
            instance = new AnrMonitor(context, baseDir);
        AnrMonitor monitor = instance;
        if (!monitor.started) {
            monitor.started = true;
            new AsyncTraceHandler(Looper.getMainLooper()).post(new AnrMainInitTask());
            AbstractThread.post(new AnrThreadStarter());
            AnrDirectory directory = monitor.watcher;
            // The watching flag keeps the observer from being started twice.
            if (!directory.watching) {
                directory.watching = true;
                directory.observer.startWatching();
                if (!Flags.reported) {
                    new AnrDirScanner(directory, directory.rootDir).start();
                } else {
                    directory.recorder = new AnrSilentRecorder(directory);
                    directory.recorder.start();
                }
            }
        }
    }

    /**
     * The session is picked and stored under the monitor lock but invoked after the lock is
     * released, so work in onRecordFinished does not block other callers. An existing session can
     * refuse the event through shouldIgnore, and then nothing is dispatched.
     */
    public final void dispatchAnr(long timestamp, boolean isSilent, File anrFile, int threadState) {
        CleanupSession session;
        synchronized (this) {
            if (callback == null) {
                if (!Flags.reported)
                    callback = new FileCleanupSession(watcher, anrDir, timestamp, isSilent);
                else
                    callback = new AnrReportSession(watcher, anrDir, timestamp, isSilent);
            } else if (callback.shouldIgnore(isSilent)) {
                return;
            }
            session = callback;
        }
        if (session != null)
            session.onRecordFinished(timestamp, isSilent, anrFile, threadState);
    }

    public final void checkAnr(int threadState, long timestamp) {
        if (!Flags.enabled) {
            // Throttle checks to one every five seconds
            if (timestamp - lastSilentTime < 5000L)
                return;
            lastSilentTime = timestamp;
        }
        // Example: with lastAnrTime 100000, a check at 200000 differs by 100000 and returns, while
        // one at 230000 differs by 130000 and proceeds.
        if (Math.abs(lastAnrTime - timestamp) >= 120000L) {
            // On API 34 or newer with Flags.enabled, the process check is retried for about two
            // seconds; otherwise one failed check ends the call.
            if (Build.VERSION.SDK_INT >= 34 && Flags.enabled) {
                // Poll up to 100 times, 20 ms apart, before giving up
                int retries = 0;
                while (true) {
                    retries++;
                    try {
                        if (AnrProcessChecker.isProcessNotRunning())
                            break;
                        Thread.sleep(20);
                    } catch (Throwable ignored) {}
                    // Exceptions from the check or the sleep still count toward the retry limit.
                    if (retries >= 100)
                        return;
                }
            } else if (!AnrProcessChecker.isProcessNotRunning()) {
                return;
            }
            // lastAnrTime is set only after the process check passes, so a failed check leaves the
            // window open for the next call.
            lastAnrTime = timestamp;
            AnrSilentRecorder recorder = instance.watcher.recorder;
            if (Flags.enabled) {
                // The placeholder file is named from this pid and the timestamp; write failures
                // are ignored so dispatch still happens.
                File silentAnrFile = new File(
                        recorder.directory.rootDir,
                        AnrDirectory.buildFileName(android.os.Process.myPid(), timestamp, true));
                try {
                    FileOps.writeString(silentAnrFile, "silent anr no anr info", false);
                } catch (Exception ignored) {}
            }
            recorder.timestamps.add(timestamp);
            // Dispatched as silent with no ANR file.
            instance.dispatchAnr(timestamp, true, null, threadState);
        }
    }
}
