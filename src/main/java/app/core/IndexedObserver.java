/*
 * Watches the sub-source at a fixed index of a ParallelDataSource. Only index 0 drives the
 * parent's progress. When a failure callback carries a result, the parent's pendingIndex may move
 * to this index under the parent's lock. Sources between the old and new pending index are then
 * removed and closed outside the lock. Each such event also increments finishedCount; when it
 * reaches totalCount, a recorded firstFailure is reported on the parent.
 */
package app.core;

public final class IndexedObserver implements ResultObserver {
    public final int index;
    public final ParallelDataSource parent;

    @Override
    public final void onInProgress(DataSourceHandle dataSourceHandle) {
    }

    @Override
    public final void onSuccess(DataSourceHandle dataSourceHandle) {
        // Progress from any other index is dropped.
        if (this.index == 0) {
            this.parent.setProgress(dataSourceHandle.getProgress());
        }
    }

    @Override
    public final void onCancelled(DataSourceHandle dataSourceHandle) {
        this.parent.onSubDataSourceFinished(this.index, dataSourceHandle);
    }

    @Override
    public final void onFailure(DataSourceHandle dataSourceHandle) {
        if (dataSourceHandle.hasResult()) {
            ParallelDataSource parallelDataSource = this.parent;
            int i2 = this.index;
            parallelDataSource.getClass();
            boolean finished = dataSourceHandle.isFinished();
            int oldIndex = 0;
            int newIndex = 0;
            synchronized (parallelDataSource) {
                int i3 = parallelDataSource.pendingIndex;
                // Acts only if the handle is still the one stored at this index and this index is
                // not already pending.
                if (dataSourceHandle == parallelDataSource.getDataSource(i2) && i2 != parallelDataSource.pendingIndex) {
                    oldIndex = i3;
                    // Keeps the current pendingIndex when a result exists and this source is
                    // either unfinished or not below it. For example, with pendingIndex 2, a
                    // finished source at 1 takes over and a finished source at 3 does not. With no
                    // result yet, any index takes over.
                    if (parallelDataSource.getResultDataSource() != null && (!finished || i2 >= parallelDataSource.pendingIndex)) {
                        newIndex = i3;
                    } else {
                        parallelDataSource.pendingIndex = i2;
                        newIndex = i2;
                    }
                }
            }
            // Close the sources that come after the new pending index
            for (; oldIndex > newIndex; oldIndex--) {
                // With old pending 3 and new 1, indexes 3 and 2 are removed and closed. If the
                // index stayed or rose, or the lock block did nothing (both 0), nothing is
                // removed.
                ListenableResult result2 = parallelDataSource.removeDataSource(oldIndex);
                if (result2 != null) {
                    result2.close();
                }
            }
            if (dataSourceHandle == parallelDataSource.getResultDataSource()) {
                // Only index 0 is marked final, because a finished lower index can still displace
                // any other index.
                parallelDataSource.setResult(null, i2 == 0 && dataSourceHandle.isFinished());
            }
            // This counts result-bearing failure events, not distinct sources. A recorded failure
            // is reported only when the count hits totalCount exactly.
            if (parallelDataSource.finishedCount.incrementAndGet() == parallelDataSource.totalCount) {
                Throwable th = parallelDataSource.firstFailure;
                if (th != null) {
                    parallelDataSource.setFailure(th);
                    return;
                }
                return;
            }
            return;
        }
        // Without a result, only a finished source is handed to onSubDataSourceFinished.
        if (dataSourceHandle.isFinished()) {
            this.parent.onSubDataSourceFinished(this.index, dataSourceHandle);
        }
    }

    public IndexedObserver(ParallelDataSource parallelDataSource, int i) {
        this.parent = parallelDataSource;
        this.index = i;
    }
}
