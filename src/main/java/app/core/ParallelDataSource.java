/*
 * Data source that starts several sub-sources side by side instead of one after another. Loading
 * starts eagerly in the constructor when preferred is false. Otherwise it starts on the first
 * isDataReady, getResult or close. Sub-sources are stored by supplier index, and isDataReady and
 * getResult delegate to the one at pendingIndex. Each finished sub-source is counted and closed
 * unless it is the pending one. Once all have finished, a failure of the first sub-source becomes
 * this source's failure.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParallelDataSource extends DataSourceHandle {
    /** 数据源fork配置 */
    public final IndexedFallbackSupplier parallelConfig;
    /** parallelDataSource管理的数据源 */
    public ArrayList dataSources;

    /**
     * Index of the sub-source that isDataReady and getResult read from; startLoading initializes
     * it to the supplier count.
     */
    public int pendingIndex;
    /**
     * Supplier count captured in startLoading, compared with finishedCount to detect that all
     * sub-sources have finished.
     */
    public int totalCount;
    /** 执行完毕的数据源数量 */
    public AtomicInteger finishedCount;
    /** 第一个数据源的失败原因 */
    public Throwable firstFailure;
    public ParallelDataSource(IndexedFallbackSupplier parallelDataSourceSupplier) {
        this.parallelConfig = parallelDataSourceSupplier;
        // When preferred is false every supplier is started now; otherwise loading waits for the
        // first read or close.
        if (!parallelConfig.preferred) {
            startLoading();
        }
    }

    @Override
    public final synchronized boolean isDataReady() {
        if (this.parallelConfig.preferred) {
            startLoading();
        }
        ListenableResult pendingDataSource = getPendingDataSource();
        return pendingDataSource != null ? pendingDataSource.isDataReady() : false;
    }

    public final void startLoading() {
        // Unlocked early exit; the value is checked again under the lock so only one caller
        // creates the sub-sources.
        if (finishedCount != null) {
            return;
        }
        int sourceCount;
        ListenableResult dataSource;
        synchronized (this) {
            if (finishedCount == null) {
                finishedCount = new AtomicInteger(0);
                sourceCount = parallelConfig.suppliers.size();
                this.totalCount = sourceCount;
                this.pendingIndex = sourceCount;
                this.dataSources = new ArrayList(sourceCount);
                // Sub-sources start in supplier order and sit at the matching index, so an
                // observer's index i refers to the same slot; e.g. with three suppliers where the
                // second already has data on return, the third is never requested.
                for (int i = 0; i < sourceCount; i++) {
                    dataSource = (ListenableResult) ((DataSourceSupplier) parallelConfig.suppliers.get(i)).get();
                    dataSources.add(dataSource);
                    dataSource.addListener(new IndexedObserver(ParallelDataSource.this, i),
                            DirectExecutor.INSTANCE);
                    if (dataSource.isDataReady()) {
                        return;
                    }
                }
            }
        }
    }

    public final synchronized ListenableResult removeDataSource(int index) {
        // Gives null when out of range or after close; the slot is set to null rather than
        // removed, so later indexes stay valid.
        return this.dataSources != null && index < this.dataSources.size()
                ? (ListenableResult) this.dataSources.set(index, null)
                : null;
    }

    public final synchronized ListenableResult getDataSource(int index) {
        return this.dataSources != null && index < this.dataSources.size()
                ? (ListenableResult) this.dataSources.get(index)
                : null;
    }

    public final synchronized ListenableResult getPendingDataSource() {
        return getDataSource(this.pendingIndex);
    }

    public final void onSubDataSourceFinished(int i, DataSourceHandle dataSource) {
        ListenableResult removeDataSource = null;
        synchronized (this) {
            // The pending sub-source stays open; any other finished one is closed, first being
            // taken out of its slot if it still occupies it.
            if (dataSource != getPendingDataSource()) {
                if (dataSource != getDataSource(i)) {
                    removeDataSource = dataSource;
                } else {
                    removeDataSource = removeDataSource(i);
                }
            }
        }
        if (removeDataSource != null) {
            removeDataSource.close();
        }
        // Only the failure of the sub-source at index 0 is kept, and it is null when that
        // sub-source succeeded.
        if (i == 0) {
            this.firstFailure = dataSource.getFailure();
        }
        // When the count reaches totalCount, this fails with the first sub-source's failure, and
        // nothing is set if that one succeeded; e.g. with three sub-sources, the third finish
        // makes the count 3 and triggers the check.
        if (finishedCount.incrementAndGet() == totalCount && this.firstFailure != null) {
            setFailureChecked(this.firstFailure);
        }
    }

    @Override
    public final synchronized Object getResult() {
        if (this.parallelConfig.preferred) {
            startLoading();
        }
        ListenableResult pendingDataSource = getPendingDataSource();
        return pendingDataSource != null ? pendingDataSource.getResult() : null;
    }

    @Override
    public final boolean close() {
        ArrayList list = null;
        // In preferred mode loading is started before closing, so close also covers sub-sources
        // that had not been started yet.
        if (this.parallelConfig.preferred) {
            startLoading();
        }
        // The list is taken under the lock and its sub-sources closed outside it, skipping slots
        // already nulled by removeDataSource.
        synchronized (this) {
            if (!super.close()) {
                return false;
            }
            list = this.dataSources;
            this.dataSources = null;
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ListenableResult dataSource = (ListenableResult) list.get(i);
                if (dataSource != null) {
                    dataSource.close();
                }
            }
        }
        return true;
    }
}
