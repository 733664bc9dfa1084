/*
 * Runnable that adds preload tasks for a video list through EnginePreloader. It then posts a
 * DeferredCallTask to the preloader's handler, carrying the resulting keys, both flags, the source
 * key and the first video's sourceId.
 */
package app.core;

import android.os.Handler;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class PreloadResultTask implements Runnable {
    public final EnginePreloader preloader;
    public final List videoList;
    public final boolean forceFlag;
    public final boolean isSecondary;
    public final String sourceKey;

    public PreloadResultTask(EnginePreloader preloader, List videoList, boolean forceFlag, boolean isSecondary, String sourceKey) {
        this.preloader = preloader;
        this.videoList = videoList;
        this.forceFlag = forceFlag;
        this.isSecondary = isSecondary;
        this.sourceKey = sourceKey;
    }

    @Override
    public final void run() {
        List videos = this.videoList;
        String sourceId = null;
        // sourceId comes from the first element, which must be a SimVideoUrlModel; an empty list
        // or a null first entry leaves it null.
        if (videos != null && videos.size() > 0 && videoList.get(0) != null) {
            sourceId = ((SimVideoUrlModel) videoList.get(0)).sourceId;
        }

        try {
            List keys = preloader.addPreloadTasks(sourceKey, forceFlag, videoList);
            Handler handler = this.preloader.handler;
            // The follow-up runs on the handler's Looper, only after addPreloadTasks has returned
            // its keys.
            handler.post(new DeferredCallTask(
                    this,
                    keys,
                    this.forceFlag,
                    this.isSecondary,
                    this.sourceKey,
                    sourceId
            ));
        } catch (Exception exception) {
            // A failure is reported to the error monitor and tagged "add_error_2" under sourceId,
            // which may be null; no DeferredCallTask is posted in that case.
            AppContextHolder.errorMonitor().onError();
            PlayerCache.instance.putExtraMeta(sourceId, "add_error_2");
        }
    }
}
