/*
 * Bolts continuation that runs after the cancel request finishes; it writes false to the refresh
 * status key in AlgoRefreshPrefs only when the task succeeded with status_code 0.
 */
package X;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs when the server answered a cancel of the algorithm refresh: once it accepted (status 0),
 * the refresh is no longer in progress.
 */
public final class AlgoRefreshStopCallback implements Continuation<BaseResponse, Void> {
    public final IAlgoRefreshService service;
    public final int kind;

    public AlgoRefreshStopCallback(IAlgoRefreshService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Void then(Task<BaseResponse> task) {
        BaseResponse response = task.getResult();
        // Every other outcome, such as a fault, a cancellation, a null response or a nonzero code
        // like 1, leaves the stored status unchanged.
        if (!task.isFaulted() && !task.isCancelled() && response != null && response.status_code == 0) {
            AlgoRefreshPrefs.keva.storeBoolean(AlgoRefreshPrefs.buildKey("algo_refresh_status"), false);
        }
        // Returns null as the Void result, so the task chain can continue.
        return null;
    }
}
