/*
 * Data source that tries suppliers one at a time, in list order, until one works. Only one
 * sub-source is pending at a time. When it finishes, onDataSourceFinished clears it, closes it
 * unless it is the held result, and starts the next supplier. When no supplier is left, the
 * finished source's failure becomes this source's failure. Closing hands the pending and result
 * sources off under the lock and closes them after it.
 */
package app.core;

import java.util.List;

public final class ChainedDataSource extends DataSourceHandle {
    /** 尝试的数据源列表 */
    public final FallbackSupplier supplierChain;
    /** chainedDataSource 正准备执行的下个数据源 */
    public ListenableResult pendingDataSource;
    /**
     * chainedDataSource成功执行后返回的数据源
     */
    public ListenableResult resultDataSource;
    /** supplierChain中尝试执行的下一个数据源索引值 */
    public int currentIndex;
    public ChainedDataSource(FallbackSupplier supplierSelection) {
        this.supplierChain = supplierSelection;
        // An empty chain or a first supplier returning null fails the chain at once with an
        // empty-message RuntimeException.
        if (!startNextDataSource()) {
            setFailureChecked(new RuntimeException(""));
        }
    }
    public final DataSourceSupplier getCurrentSupplier() {
        // currentIndex points one past the supplier last started, so the current one is at
        // currentIndex - 1; e.g. after suppliers 0 and 1 were started, currentIndex is 2 and this
        // returns suppliers.get(1); it returns null once closed.
        return !isClosed() && this.currentIndex <= this.supplierChain.suppliers.size()
                ? (DataSourceSupplier) this.supplierChain.suppliers.get(this.currentIndex - 1)
                : null;
    }
    public final synchronized ListenableResult getResultDataSource() {
        return this.resultDataSource;
    }

    @Override
    public final synchronized boolean isDataReady() {
        ListenableResult resultDataSource = getResultDataSource();
        return resultDataSource != null ? resultDataSource.isDataReady() : false;
    }

    public final void onDataSourceFinished(DataSourceHandle dataSource) {
        synchronized (this) {
            // Only the currently pending source is handled; callbacks from any other source, or
            // arriving after close, are ignored.
            if (!isClosed() && dataSource == this.pendingDataSource) {
                this.pendingDataSource = null;
            } else {
                return;
            }
        }
        // Every finished source except the held result is closed here.
        if (dataSource != getResultDataSource() && dataSource != null) {
            dataSource.close();
        }
        // An OutOfMemoryError from a sub-source is recorded as this chain's failure before the
        // next supplier is tried.
        if (dataSource.getFailure() instanceof OutOfMemoryError) {
            setFailureChecked(dataSource.getFailure());
        }
        // Only when no further source can start does the finished source's failure become the
        // chain's failure.
        if (!startNextDataSource()) {
            setFailureChecked(dataSource.getFailure());
        }
    }

    /**
     * Refuses the source once closed, so the caller must close it itself.
     */
    public final synchronized boolean setPendingDataSource(ListenableResult newPendingDataSource) {
        if (isClosed()) {
            return false;
        }
        this.pendingDataSource = newPendingDataSource;
        return true;
    }

    //开始执行下一个数据源
    public final boolean startNextDataSource() {
        DataSourceSupplier supplierSelection;
        // The index is read and advanced under the lock, while supplier.get() runs outside it.
        synchronized (this) {
            if (isClosed() || this.currentIndex >= this.supplierChain.suppliers.size()) {
                supplierSelection = null;
            } else {
                List<DataSourceSupplier> list = this.supplierChain.suppliers;
                int index = this.currentIndex;
                this.currentIndex = index + 1;
                supplierSelection = list.get(index);
            }
        }
        ListenableResult dataSource = null;
        if (supplierSelection != null) {
            // A supplier returning null is treated like the end of the chain.
            dataSource = (ListenableResult) supplierSelection.get();
        }
        if (setPendingDataSource(dataSource)) {
            if (dataSource == null) {
                return false;
            }
            // The observer is built with this chain and notified through DirectExecutor.
            dataSource.addListener(new CacheAwareObserver(this), DirectExecutor.INSTANCE);
            return true;
        }
        // Reached only when the chain was closed meanwhile; the freshly created source is closed
        // so it is not left open.
        if (dataSource != null) {
            dataSource.close();
        }
        return false;
    }

    @Override
    public final synchronized Object getResult() {
        ListenableResult resultDataSource = getResultDataSource();
        return resultDataSource != null ? resultDataSource.getResult() : null;
    }

    @Override
    public final boolean close() {
        ListenableResult dataSource;
        ListenableResult pendingDataSource;
        synchronized (this) {
            // super.close() returning false means the chain was already closed, so a second close
            // does nothing.
            if (!super.close()) {
                return false;
            }
            pendingDataSource = this.pendingDataSource;
            this.pendingDataSource = null;
            dataSource = this.resultDataSource;
            this.resultDataSource = null;
        }
        // Sub-sources are closed after leaving the lock, so their close work never runs while this
        // chain's lock is held.
        if (dataSource != null) {
            dataSource.close();
        }
        if (pendingDataSource != null) {
            pendingDataSource.close();
            return true;
        }
        return true;
    }

}
