package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

/**
 * Preload facade whose calls forward to a manager from PreloadManagerHolder or
 * PreloadManagerFactory. The int constructor argument is not stored.
 */
public final class ActivePreloadManager extends VideoPreloadManager {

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
     * i is a size in kilobytes. A null or empty list, or i of zero or less, returns without
     * preloading anything.
     */
    public final void preloadPlaylist(int i, List list) {
        if (list == null || list.size() == 0 || i <= 0) {
            String.format("user actively preload, error -->playList:%s, size:%s", list, Integer.valueOf(i));
            return;
        }
        for (VideoInfo2 videoInfo : (List<VideoInfo2>) list) {
            // Entries whose converted model is null or has no URLs are skipped, and the loop
            // continues.
            SimVideoUrlModel convert = UrlModelConverter.convert(PlayRequestUtils.toPlayRequest(videoInfo));
            if (convert != null && convert.urlList != null && convert.urlList.size() != 0) {
                String.format("user actively preload --> URI:%s, size:%sKB, url:%s", convert.getUri(), Integer.valueOf(i * 1024), convert.urlList.get(0));
                // Size is passed in bytes, so i = 500 gives 512000.
                PreloadManagerHolder.getManager().preloadAtPosition(convert, i * 1024);
            }
        }
    }

    @Override
    public final boolean isPreloadRunning() {
        return PreloadManagerFactory.createManager().isPreloadRunning();
    }
}
