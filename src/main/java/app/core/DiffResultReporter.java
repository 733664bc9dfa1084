/*
 * A Callable wrapper, so the report can be submitted to an executor. call logs
 * "ab_common_diff_result" with the code (MERGED gives 0, NO_CACHE gives 2) and returns null for
 * any T.
 */
package app.core;

import X.AppMonitor;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Reports how a diff answer of the A/B common request merged into the cached config. */
public final class DiffResultReporter<T> implements Callable<T> {
    public final DiffResult result;

    public DiffResultReporter(DiffResult result) {
        this.result = result;
    }

    @Override
    public final T call() throws Exception {
        AppMonitor.log("ab_common_diff_result", new JSONObject().put("code", result.code));
        return null;
    }
}
