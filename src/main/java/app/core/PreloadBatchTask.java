/*
 * Preloads one SimVideoUrlModel through the manager's engine API after making sure the manager is
 * prepared, then asks the same API to preload tracks and subtitles, and reports success if any of
 * the three steps succeeded. A successful model preload records the model's URI in the manager's
 * uriTimes with a time of 0.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class PreloadBatchTask extends ReportTaskBase {
    public final int index;
    public final VideoUrlInfo listener;
    public final VideoPreloadManager manager;
    public final SimVideoUrlModel model;
    public final PreloadParams policy;
    public final int subtitleFlags;
    public final List subtitles;
    public final List tracks;
    public final int trackFlags;

    public PreloadBatchTask(final VideoPreloadManager manager, final int index, final SimVideoUrlModel model,
                            final PreloadParams policy, final VideoUrlInfo listener) {
        super();
        this.manager = manager;
        this.index = index;
        this.model = model;
        this.policy = policy;
        this.listener = listener;
        // Tracks and subtitles are always null with flags 0, since this is the only constructor
        // and the fields are final.
        this.tracks = null;
        this.trackFlags = 0;
        this.subtitles = null;
        this.subtitleFlags = 0;
    }

    @Override
    public boolean runTask() {
        this.manager.ensurePrepared();
        // A negative index is clamped to 0, e.g. -2 becomes 0, while 3 passes through unchanged.
        final boolean preloaded = this.manager.getEngineApi().preloadModel(this.model, Math.max(this.index, 0),
                this.policy, this.listener);
        final boolean tracksPreloaded = this.manager.getEngineApi().preloadTracks(this.trackFlags, this.tracks);
        final boolean subtitlesPreloaded = this.manager.getEngineApi().preloadSubtitles(this.subtitleFlags,
                this.subtitles);
        if (preloaded)
            this.manager.uriTimes.put(this.model.getUri(), 0L);
        if (tracksPreloaded && this.tracks != null && !this.tracks.isEmpty())
            for (final Object ignored : this.tracks) {
            }
        if (subtitlesPreloaded && this.subtitles != null && !this.subtitles.isEmpty())
            for (final Object ignored : this.subtitles) {
            }
        return preloaded || tracksPreloaded || subtitlesPreloaded;
    }
}
