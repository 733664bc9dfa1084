/*
 * Sends a list of videos to a shared executor as a CacheTrimTask, with item and size limits read
 * once per instance from two lazy holders.
 */
package app.core;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BatchSubmitter {
    public final int maxItems;
    public final int maxSizeKb;

    {
        LazyValue maxItemsLazy = MaxItemsHolder.lazy;
        int maxItems = ((Number) maxItemsLazy.getValue()).intValue();
        this.maxItems = maxItems;

        LazyValue maxSizeLazy = MaxSizeHolder.lazy;
        int maxSize = ((Number) maxSizeLazy.getValue()).intValue();
        this.maxSizeKb = maxSize;
    }

    public final void submit(List<? extends PlayerVideoInfo> videos) {
        if (videos == null || videos.isEmpty())
            return;

        ExecutorService executor = SubmitterHolder.executor;

        CacheTrimTask task = new CacheTrimTask(videos, this);
        // The returned Future is dropped, so an exception thrown inside the task stays in that
        // Future and is not seen here.
        executor.submit(task);
    }
}
