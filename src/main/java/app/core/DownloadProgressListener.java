/*
 * Scales a download fraction by 90 into the plugin progress tracker; only while the tracker
 * reports DOWNLOADING does it mark the fragment logged in and show the tracker's progress out of
 * 100.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class DownloadProgressListener implements FractionProgressListener {
    public final MainRootFragment fragment;

    public DownloadProgressListener(MainRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float f) {
        // e.g. a fraction of 0.5 is passed to the tracker as 45.
        PluginProgressSnapshot pluginProgressSnapshotUpdateProgress = PluginProgressTracker.INSTANCE.updateProgress(f * 90.0f);
        if (pluginProgressSnapshotUpdateProgress.status != DownloadStatus.DOWNLOADING) {
            return;
        }
        this.fragment.loggedIn = true;
        this.fragment.setFraction(pluginProgressSnapshotUpdateProgress.progress, 100.0f);
    }
}
