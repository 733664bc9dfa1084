/*
 * Base observer that makes sure handles get closed. onCancelled always closes after
 * handleResource. onFailure closes only if the source reported finished before handleResourceInTx
 * ran. Subclasses supply the two handlers, and the success and progress callbacks do nothing
 * unless overridden.
 */
package app.core;

public abstract class CloseableObserver<T> implements ResultObserver<T> {
    @Override
    public void onSuccess(DataSourceHandle dataSourceHandle) {
    }

    public abstract void handleResource(DataSourceHandle dataSourceHandle);

    public abstract void handleResourceInTx(DataSourceHandle dataSourceHandle);

    @Override
    public final void onCancelled(DataSourceHandle dataSourceHandle) {
        try {
            handleResource(dataSourceHandle);
        } finally {
            // The finally block closes the handle even when handleResource throws.
            dataSourceHandle.close();
        }
    }

    @Override
    public void onFailure(DataSourceHandle dataSourceHandle) {
        // This is read before the handler runs, so anything the handler changes cannot alter
        // whether the handle is closed.
        boolean finished = dataSourceHandle.isFinished();
        try {
            handleResourceInTx(dataSourceHandle);
            if (finished) {
                dataSourceHandle.close();
            }
        } catch (Throwable th) {
            if (finished) {
                dataSourceHandle.close();
            }
            // Rethrown after closing, so the caller still sees the handler's exception.
            throw th;
        }
    }

    @Override
    public void onInProgress(DataSourceHandle dataSourceHandle) {
    }
}
