package app.core;

/** Interface for fetching data that can result in either success or failure. */
public interface DataFetcher<DATA, ERROR> {
    /** Fetches data and returns a flow of results. */
    Object fetch(ContinuationCallback2<? super CrashLogsFlow<? extends Result3<DATA, ERROR>>> continuation);
}
