/*
 * Checks PluginProgressTracker's rules for the progress snapshot it keeps in a static field. Only
 * one request runs at a time, progress only rises and is capped, and a later install step
 * overrides terminal statuses.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PluginProgressTrackerTest {
    private final PluginProgressTracker tracker = PluginProgressTracker.INSTANCE;

    @Before
    public void reset() {
        // The tracker is a singleton with static state, so each test starts from a fresh snapshot.
        PluginProgressTracker.snapshot = new PluginProgressSnapshot();
    }

    @Test
    public void downloadProgressIsCappedAndNeverGoesBack() {
        // Only the first request is granted while one is outstanding.
        assertTrue(tracker.tryRequest());
        assertFalse(tracker.tryRequest());
        tracker.startDownload();
        // Progress 50 is kept, a lower 30 leaves it at 50, and 120 is capped at 90; one
        // startDownload gives version 1.
        assertEquals(50f, tracker.updateProgress(50f).progress, 0f);
        assertEquals(50f, tracker.updateProgress(30f).progress, 0f);
        assertEquals(90f, tracker.updateProgress(120f).progress, 0f);
        assertEquals(1L, PluginProgressTracker.snapshot.version);
    }

    @Test
    public void failureAfterInstallIsIgnoredButFailsADownload() {
        tracker.startDownload();
        // During a download a FAILED status is taken, and the snapshot is no longer active.
        tracker.setTerminalStatus(DownloadStatus.FAILED);
        assertEquals(DownloadStatus.FAILED, PluginProgressTracker.snapshot.status);
        assertFalse(PluginProgressTracker.snapshot.isActive());

        // A second start bumps the version to 2.
        tracker.startDownload();
        assertEquals(2L, PluginProgressTracker.snapshot.version);
        tracker.markReady();
        // After markReady, a CANCELED status is ignored; markInstalled then reports READY with
        // progress held at 99.
        tracker.setTerminalStatus(DownloadStatus.CANCELED);
        assertEquals(DownloadStatus.READY, tracker.markInstalled().status);
        assertEquals(99f, PluginProgressTracker.snapshot.progress, 0f);
    }
}
