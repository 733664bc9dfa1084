/*
 * Serves as a coroutine block body: invoke builds one JSON object from the two preload metrics and
 * logs it as auto_sotl_preload_result. It never suspends and returns Unit.INSTANCE directly. The
 * error types come from TokenResultFormatter, one for each read's tokenResult.
 */
package X;

import com.ss.android.ugc.aweme.account.autosotl.task.AutoSOTLPreloadTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the preload's two token reads once both answered: each read's duration and error type.
 */
public final class ReportMetricsBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PreloadMetrics providerMetrics;
    public final PreloadMetrics blobMetrics;
    public final AutoSOTLPreloadTask task;

    public ReportMetricsBlock(PreloadMetrics providerMetrics, PreloadMetrics blobMetrics, AutoSOTLPreloadTask task,
            Continuation<? super Unit> continuation) {
        this.providerMetrics = providerMetrics;
        this.blobMetrics = blobMetrics;
        this.task = task;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The event carries four keys, with provider_ and blob_ prefixes, so both reads arrive in
        // one event instead of two.
        JSONObject params = new JSONObject();
        try {
            params.put("provider_duration", providerMetrics.duration);
            params.put("provider_error_type", TokenResultFormatter.errorType(providerMetrics.tokenResult));
            params.put("blob_duration", blobMetrics.duration);
            params.put("blob_error_type", TokenResultFormatter.errorType(blobMetrics.tokenResult));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppLogEventLogger.logEvent("auto_sotl_preload_result", params);
        return Unit.INSTANCE;
    }
}
