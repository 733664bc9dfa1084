/*
 * Listens to one source inside a ChainedDataSource and passes its outcomes to that chain. Progress
 * only ever raises the chain's progress, and a cancelled source goes back through
 * onDataSourceFinished. When a failure callback carries a result, the source may be promoted to
 * the chain's result: the fields are swapped under the chain's lock, and the replaced result is
 * closed afterwards.
 */
package app.core;

public final class CacheAwareObserver implements ResultObserver {
    public final ChainedDataSource cache;

    @Override
    public final void onInProgress(DataSourceHandle dataSourceHandle) {
    }

    @Override
    public final void onSuccess(DataSourceHandle dataSourceHandle) {
        float progress = this.cache.getProgress();
        // Taking the max keeps progress from going backwards: at 0.4, a report of 0.3 leaves 0.4.
        this.cache.setProgress(Math.max(progress, dataSourceHandle.getProgress()));
    }

    @Override
    public final void onCancelled(DataSourceHandle dataSourceHandle) {
        this.cache.onDataSourceFinished(dataSourceHandle);
    }

    @Override
    public final void onFailure(DataSourceHandle dataSourceHandle) {
        if (dataSourceHandle.hasResult()) {
            ChainedDataSource chainedDataSource = this.cache;
            chainedDataSource.getClass();
            boolean finished = dataSourceHandle.isFinished();
            ListenableResult oldResult = null;
            synchronized (chainedDataSource) {
                // Only the chain's pending source can be promoted, and only if it is not already
                // the result.
                if (dataSourceHandle == chainedDataSource.pendingDataSource && dataSourceHandle != chainedDataSource.resultDataSource) {
                    // An earlier result is only replaced once this source is finished
                    if (chainedDataSource.resultDataSource == null || finished) {
                        // The replaced result is kept so it can be closed after the lock is
                        // released.
                        oldResult = chainedDataSource.resultDataSource;
                        chainedDataSource.resultDataSource = dataSourceHandle;
                    }
                }
            }
            // close() runs outside the synchronized block, so it never runs while the chain is
            // locked.
            if (oldResult != null) {
                oldResult.close();
            }
            // This re-reads the result, so setResult runs only when this source won the swap or
            // already held the result.
            if (dataSourceHandle == chainedDataSource.getResultDataSource()) {
                chainedDataSource.setResult(null, dataSourceHandle.isFinished());
                return;
            }
            return;
        }
        // A source with no result that is still running is ignored.
        if (dataSourceHandle.isFinished()) {
            this.cache.onDataSourceFinished(dataSourceHandle);
        }
    }

    public CacheAwareObserver(ChainedDataSource chainedDataSource) {
        this.cache = chainedDataSource;
    }
}
