/*
 * Contract for a suspend-style call whose continuation receives a CrashLogsFlow of Result3
 * results.
 */
package app.core;

/**
 * Suspending request whose result arrives as a flow of Result3 data-or-error values.
 */
public interface FlowRequestExecutor<InputParams, DATA, ERROR> {
    Object execute(InputParams params, ContinuationCallback2<? super CrashLogsFlow<? extends Result3<DATA, ERROR>>> continuation);
}
