/*
 * Process-wide state machine for a plugin download. The state is one volatile immutable snapshot,
 * replaced inside the tracker's synchronized methods, so readers see a consistent triple without
 * locking. A request bumps the version and enters REQUESTED, startDownload moves to DOWNLOADING,
 * and progress updates apply only while downloading. Install and ready set progress to 99. Failure
 * or cancel applies unless the snapshot is already installed or ready.
 */
package app.core;

import androidx.core.math.MathUtils;

public final class PluginProgressTracker {

    public static final PluginProgressTracker INSTANCE = new PluginProgressTracker();
    public static volatile PluginProgressSnapshot snapshot = new PluginProgressSnapshot(0L, null, 7);

    public final synchronized boolean tryRequest() {
        if (snapshot.status == DownloadStatus.REQUESTED || snapshot.status == DownloadStatus.DOWNLOADING || snapshot.status == DownloadStatus.INSTALLED || snapshot.status == DownloadStatus.READY) {
            return false;
        }
        // The version is incremented explicitly, and progress resets to 0. For example, version 3
        // in FAILED becomes version 4 in REQUESTED at 0.
        snapshot = new PluginProgressSnapshot(snapshot.version + 1, DownloadStatus.REQUESTED, 4);
        return true;
    }

    public final synchronized void startDownload() {
        if (snapshot.status == DownloadStatus.INSTALLED || snapshot.status == DownloadStatus.READY) {
            return;
        }
        // From any inactive state a request is made first, so the version moves forward before
        // downloading starts.
        if (snapshot.status != DownloadStatus.REQUESTED && snapshot.status != DownloadStatus.DOWNLOADING) {
            tryRequest();
        }
        // Flags 5 keep the current version and progress, so the 0 passed here is ignored.
        snapshot = PluginProgressSnapshot.copyWith(snapshot, DownloadStatus.DOWNLOADING, 0.0f, 5);
    }

    public final synchronized PluginProgressSnapshot markInstalled() {
        if (snapshot.status != DownloadStatus.READY) {
            // Flags 1 keep only the version and set progress to 99. A READY snapshot is left
            // alone, so ready never falls back to installed.
            snapshot = PluginProgressSnapshot.copyWith(snapshot, DownloadStatus.INSTALLED, 99.0f, 1);
        }
        return snapshot;
    }

    public final synchronized PluginProgressSnapshot markReady() {
        // Applies from any state, including FAILED and CANCELED.
        snapshot = PluginProgressSnapshot.copyWith(snapshot, DownloadStatus.READY, 99.0f, 1);
        return snapshot;
    }

    public final synchronized void setTerminalStatus(DownloadStatus status) {
        if (status == DownloadStatus.FAILED || status == DownloadStatus.CANCELED) {
            if (snapshot.status == DownloadStatus.INSTALLED || snapshot.status == DownloadStatus.READY) {
                return;
            }
            // Flags 5 keep the version and the progress reached so far. Statuses other than FAILED
            // and CANCELED are ignored.
            snapshot = PluginProgressSnapshot.copyWith(snapshot, status, 0.0f, 5);
        }
    }

    public final synchronized PluginProgressSnapshot updateProgress(float progress) {
        if (snapshot.status != DownloadStatus.DOWNLOADING) {
            return snapshot;
        }
        // Flags 3 keep the version and status. Progress is clamped to the range 0 to 90 and never
        // moves backward: from 40, an input of 120 gives 90 and an input of 30 keeps 40.
        snapshot = PluginProgressSnapshot.copyWith(snapshot, null, Math.max(snapshot.progress, MathUtils.clamp(progress, 0.0f, 90.0f)), 3);
        return snapshot;
    }
}
