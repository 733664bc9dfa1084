/*
 * Tracks crash files in one directory and keeps a path watcher running only while a checker flag
 * allows it. checkCrashes reads the flag, then either copies the directory's stored file list into
 * the upload set and starts at most one watcher, or stops any running watcher. Every method
 * synchronizes on one lock, so the watcher field and the stores change only under it; the watcher
 * gets this instance through its created and deleted adapters.
 */
package app.core;

import java.util.List;

public final class CrashReporter {
    public final String crashDirectory;
    public final KeyChecker counterStore;
    public final MultiValueStore pendingFilter;
    public final MessageListener threadFactory;
    public final Object lock = new Object();
    /**
     * Null until checkCrashes starts a watcher, and reset to null whenever monitoring stops, so a
     * later enabled check can start a fresh one.
     */
    public PathWatcher monitorThread = null;
    public final StringSet uploadSink;

    public CrashReporter(String crashDirectory, KeyChecker counterStore, StringSet uploadSink, MultiValueStore pendingFilter, MessageListener threadFactory) {
        this.crashDirectory = crashDirectory;
        this.counterStore = counterStore;
        this.uploadSink = uploadSink;
        this.pendingFilter = pendingFilter;
        this.threadFactory = threadFactory;
    }

    public final void checkCrashes() {
        synchronized (this.lock) {
            Object obj;
            try {
                obj = this.counterStore.isAllowed("crashDirectoryCount");
            } catch (Throwable th) {
                obj = new FailureResult2(th);
            }
            // Any throwable from the flag lookup becomes a failure result, which is read as
            // disabled, so a failing checker stops monitoring instead of propagating.
            Boolean counterEnabled = (Boolean) (obj instanceof FailureResult2 ? Boolean.FALSE : obj);

            if (counterEnabled) {
                this.pendingFilter.hasKey(this.crashDirectory);
                List<String> failedCrashFiles = this.pendingFilter.getValues(this.crashDirectory);
                this.uploadSink.addAll(ListUtils4.toSet(failedCrashFiles));

                for (String crashFile : failedCrashFiles) {
                    this.uploadSink.contains(crashFile);
                }

                // A watcher starts only when none is running and removeKey returns true, so
                // repeated enabled checks don't start duplicates.
                if (this.monitorThread == null && this.pendingFilter.removeKey(this.crashDirectory)) {
                    PathWatcher thread = this.threadFactory.subscribe(this.crashDirectory, new DirectoryCreatedAdapter(this), new DirectoryDeletedAdapter(this));
                    thread.start();
                    this.monitorThread = thread;
                }
            } else {
                PathWatcher thread2 = this.monitorThread;
                if (thread2 != null) {
                    thread2.stop();
                }

                this.monitorThread = null;
            }
        }
    }

    public final void stopMonitoring() {
        synchronized (this.lock) {
            PathWatcher thread = this.monitorThread;
            if (thread != null) {
                thread.stop();
            }

            this.monitorThread = null;
        }
    }

    public final void processCrashFile(String crashFile) {
        synchronized (this.lock) {
            if (this.pendingFilter.putValue(this.crashDirectory, crashFile)) {
                this.uploadSink.contains(crashFile);
            }
        }
    }

    public final void discardCrashFile(String crashFile) {
        synchronized (this.lock) {
            this.uploadSink.add(crashFile);
        }
    }
}
