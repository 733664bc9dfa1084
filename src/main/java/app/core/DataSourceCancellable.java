/*
 * Adapts a data source handle to the Cancellable interface: cancelling logs the call and closes
 * the held source, and does nothing when no source was given.
 */
package app.core;

public final class DataSourceCancellable implements Cancellable {
    public final ListenableResult source;

    public DataSourceCancellable(DataSourceHandle dataSource) {
        this.source = dataSource;
    }

    @Override
    public void cancel() {
        ListenableResult listenableResult = this.source;
        if (listenableResult != null) {
            FormattingLogger.log(0, "DataSourceCancellable", "cancel", "");
            listenableResult.close();
        }
    }
}
