/*
 * Forwards video preload commands to shared preload managers. Cache clearing and single-item
 * preloads go through PreloadManagerHolder.getManager(), while pausing and the running check go
 * through PreloadManagerFactory.createManager(). preloadPlaylist turns each playlist entry into a
 * play request, then into a URL model, and hands each usable model to the holder's manager with a
 * byte size.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class ActivePreloadManager extends VideoPreloadManager {

    /**
     * The int argument is ignored, and the instance keeps no state of its own.
     */
    public ActivePreloadManager(int i) {}

    @Override
    public final void clearCache() {
        PreloadManagerHolder.getManager().clearCache();
    }

    @Override
    public final void pausePreload() {
        PreloadManagerFactory.createManager().pausePreload();
    }

    @Override
    public final void preload(String str, long j, int i, byte[] bArr) {
        PreloadManagerHolder.getManager().preloadData(str, j, i, bArr);
    }

    /**
     * sizeKb is a size in kilobytes. A null or empty list, or sizeKb of zero or less, returns
     * without preloading anything.
     */
    public final void preloadPlaylist(int sizeKb, List playList) {
        if (playList == null || playList.size() == 0 || sizeKb <= 0) {
            String.format("user actively preload, error -->playList:%s, size:%s", playList, Integer.valueOf(sizeKb));
            return;
        }
        // Each element is cast to PlayerVideoInfo, so a list holding any other type fails here
        // with ClassCastException.
        for (PlayerVideoInfo videoInfo : (List<PlayerVideoInfo>) playList) {
            SimVideoUrlModel urlModel = UrlModelConverter.convert(PlayRequestUtils.toPlayRequest(videoInfo));
            // An entry whose model is null or has no URLs is skipped without error, and the loop
            // moves on.
            if (urlModel != null && urlModel.urlList != null && urlModel.urlList.size() != 0) {
                String.format("user actively preload --> URI:%s, size:%sKB, url:%s", urlModel.getUri(), Integer.valueOf(sizeKb * 1024), urlModel.urlList.get(0));
                // Size is passed in bytes, so sizeKb = 500 gives 512000.
                PreloadManagerHolder.getManager().preloadAtPosition(urlModel, sizeKb * 1024);
            }
        }
    }

    @Override
    public final boolean isPreloadRunning() {
        return PreloadManagerFactory.createManager().isPreloadRunning();
    }
}
