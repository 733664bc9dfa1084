/*
 * Runs on the submitter's executor, passing at most owner.maxItems videos and a byte budget to the
 * active preload manager.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CacheTrimTask implements Runnable {

    public final List<PlayerVideoInfo> items;

    public final BatchSubmitter owner;

    public CacheTrimTask(List<? extends PlayerVideoInfo> items, BatchSubmitter owner) {
        this.items = (List<PlayerVideoInfo>) items;
        this.owner = owner;
    }

    @Override
    public void run() {
        AppServices service = AppServices.getInstance();
        service.getConfig();
        ActivePreloadManager manager = ActivePreloadHolder.INSTANCE;
        // take returns the whole list when it has fewer than maxItems entries.
        List<PlayerVideoInfo> trimmed = CollectionsKt.take(items, owner.maxItems);
        // Kilobytes become bytes here: a limit of 512 gives 524288.
        manager.preloadPlaylist(owner.maxSizeKb * 1024, trimmed);
    }
}
