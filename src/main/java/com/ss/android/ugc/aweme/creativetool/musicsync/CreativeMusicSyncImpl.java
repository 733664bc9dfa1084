/*
 * Implements music sync for the creative tool: deciding whether sync may be offered, opening its
 * panel, and undoing a sync. Availability combines an experiment switch with the media selection.
 * The offer path also needs a background-music check result of 0. Both cancel methods first test
 * whether any segment still carries syncClipInfo. The session variant then builds new segments and
 * reports a result, while the list variant rewrites the given segments in place.
 */
package com.ss.android.ugc.aweme.creativetool.musicsync;

import X.ClassFragmentFactory;
import X.ClipEditSession;
import X.CreativeMusicSync;
import X.ImagePropBasicInfo;
import X.MediaTypeHelper;
import X.MusicSyncChecker;
import X.MusicSyncExperiment;
import X.MusicSyncFragment;
import X.MusicSyncMonitor;
import X.MusicSyncPanelOptions;
import X.MusicSyncStartCallback;
import X.PanelHost;

import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoResult;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CreativeMusicSyncImpl implements CreativeMusicSync {
    @Override
    public final void cancel(ClipEditSession request) {
        boolean result;
        Iterable segments = request.clipModel.segments;
        // An empty collection short-circuits to false; otherwise the loop stops at the first
        // segment whose syncClipInfo is non-null, since instanceof Object is false only for null.
        if ((segments instanceof Collection) && ((Collection) segments).isEmpty()) {
            result = false;
        } else {
            Iterator iterator = segments.iterator();
            do {
                if (iterator.hasNext()) {
                    if (((VideoSegmentInfo) iterator.next()).syncClipInfo instanceof Object) {
                        result = true;
                        break;
                    }
                } else {
                    result = false;
                    break;
                }
            } while (true);
        }
        // Work is also done when no segment is synced but the model still holds a syncedClip, so
        // the whole-clip range can be restored.
        if (result || request.clipModel.syncedClip != null) {
            ArrayList resetSegments = new ArrayList();
            Iterator<VideoSegmentInfo> segmentIterator = request.clipModel.segments.iterator();
            while (segmentIterator.hasNext()) {
                VideoSegmentInfo vi = segmentIterator.next();
                // Each new segment keeps the synced trim if present, else the original; for
                // example a synced range of 0 to 2000 becomes a plain clipInfo range of 0 to 2000,
                // with the sync slot null and state 0.
                SegmentClipInfo clipInfo = vi.syncClipInfo != null ? vi.syncClipInfo : vi.clipInfo;
                SegmentClipInfo resetClip = SegmentClipInfo.create(clipInfo.startTime, clipInfo.endTime, clipInfo.speed, clipInfo.rotation, clipInfo.volume);
                resetSegments.add(VideoSegmentInfo.create(vi.path, vi.duration, vi.width, vi.height, resetClip, null, vi.rotation, vi.speed, vi.mediaType, 0));
            }
            // The reported start and end come from syncedClip when it is set, else from clip, and
            // the field is cleared only after both have been read.
            SegmentClipInfo sci = request.clipModel.syncedClip == null ? request.clipModel.clip : request.clipModel.syncedClip;
            SegmentClipInfo sci2 = request.clipModel.syncedClip == null ? request.clipModel.clip : request.clipModel.syncedClip;
            request.clipModel.syncedClip = null;
            request.onResult(new ClipVideoResult(false, sci.startTime, sci2.endTime, true, resetSegments, false, true, false, 128));
        }
    }

    @Override
    public final void cancel(List<VideoSegmentInfo> list) {
        boolean hasSyncedClip;
        if ((list instanceof Collection) && ((Collection) list).isEmpty()) {
            hasSyncedClip = false;
        } else {
            Iterator iterator = list.iterator();
            do {
                if (iterator.hasNext()) {
                    if (((VideoSegmentInfo) iterator.next()).syncClipInfo instanceof Object) {
                        hasSyncedClip = true;
                        break;
                    }
                } else {
                    hasSyncedClip = false;
                    break;
                }
            } while (true);
        }
        // Once at least one segment is synced, every segment in the list is rewritten, and
        // unsynced ones receive a fresh copy of their own clipInfo.
        if (hasSyncedClip) {
            Iterator<VideoSegmentInfo> segmentIterator = list.iterator();
            while (segmentIterator.hasNext()) {
                VideoSegmentInfo vi = segmentIterator.next();
                SegmentClipInfo clipInfo = vi.syncClipInfo != null ? vi.syncClipInfo : vi.clipInfo;
                SegmentClipInfo sci = SegmentClipInfo.create(clipInfo.startTime, clipInfo.endTime, clipInfo.speed, clipInfo.rotation, clipInfo.volume);
                vi.syncClipInfo = null;
                vi.clipInfo = sci;
                vi.syncState = 0;
            }
        }
    }

    @Override
    public final boolean enableMusicSync(ImagePropBasicInfo imagePropBasicInfo, AVMusic bgm) {
        boolean enabled;
        // The all-media switch wins over the images-only one: with it, sync is allowed outside
        // video mode; with only the images switch, every selected item must be an image.
        if (MusicSyncExperiment.INSTANCE.isEnabledForAll()) {
            enabled = imagePropBasicInfo.state.isVideoMode() ? false : true;
        } else if (MusicSyncExperiment.INSTANCE.isEnabledForImages()) {
            enabled = imagePropBasicInfo.state.mediaSelection.isAllImages();
        } else {
            return false;
        }
        return enabled && MusicSyncChecker.check(bgm) == 0;
    }

    @Override
    public final void start(PanelHost host, MusicSyncConfig config, ImagePropBasicInfo imagePropBasicInfo) {
        boolean enabled;
        boolean imageEffectsReady = false;
        if (MusicSyncExperiment.INSTANCE.isEnabledForAll()) {
            enabled = imagePropBasicInfo.state.isVideoMode() ? false : true;
        } else if (MusicSyncExperiment.INSTANCE.isEnabledForImages()) {
            enabled = imagePropBasicInfo.state.mediaSelection.isAllImages();
        } else {
            enabled = false;
        }
        if (config.video.getDuration() >= 1000) {
            imageEffectsReady = true;
        }
        // Besides the same gating as enableMusicSync, starting needs a video duration of at least
        // 1000 and at least two media items; failing any of these does nothing and reports
        // nothing.
        if (enabled && config.mediaItems.size() >= 2 && imageEffectsReady) {
            AVMusic bgm = config.musicInfo.music;
            // Taken just before the check, so the failure report carries how long the check took.
            long musicDurationInt = System.currentTimeMillis();
            int result = MusicSyncChecker.check(bgm);
            if (result == 0) {
                // The panel is shown before the start callback is registered on the same host.
                host.showPanel(new ClassFragmentFactory(MusicSyncFragment.class), new MusicSyncPanelOptions());
                host.addCallback(new MusicSyncStartCallback(host, config, imagePropBasicInfo));
            } else {
                MusicSyncMonitor.reportFailure(imagePropBasicInfo.state.creationId, System.currentTimeMillis() - musicDurationInt, MediaTypeHelper.describe(imagePropBasicInfo.state.mediaSelection), false, Integer.valueOf(result));
            }
        }
    }
}
