package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CacheTrimTask implements Runnable {

    public final List<VideoInfo2> items;

    public final BatchSubmitter owner;

    public CacheTrimTask(List<? extends VideoInfo2> items, BatchSubmitter owner) {
        this.items = (List<VideoInfo2>) items;
        this.owner = owner;
    }

    @Override
    public void run() {
        AppServices service = AppServices.getInstance();
        service.getConfig();
        ActivePreloadManager manager = ActivePreloadHolder.INSTANCE;
        // Keeps at most the first maxItems videos. The size limit is converted to bytes, so 512 KB
        // becomes 524288.
        List<VideoInfo2> trimmed = CollectionsKt.take(items, owner.maxItems);
        manager.preloadPlaylist(owner.maxSizeKb * 1024, trimmed);
    }
}
