/*
 * Background job started after consent is accepted. It issues a policy-notice approval request
 * with fixed arguments plus the region and version code, and returns that Task without waiting on
 * it. When the compliance logging setting is on, the returned Task is the request with a
 * continuation that carries the current time.
 */
package app.core;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.nuj.consent.api.PolicyNoticeApi;

import bolts.Task;
import kotlin.Result;
import kotlin.ResultKt;

import java.util.concurrent.Callable;

public final class PolicyNoticeCallable<V> implements Callable {
    public static final PolicyNoticeCallable INSTANCE = new PolicyNoticeCallable<>();

    @Override
    public final Object call() {
        Integer popupType = 2;
        Integer popupIndex = 0;
        String region = RegionDetector.getRegion();
        Long versionCode = AppContextManager.versionInfo.versionCode;
        Task<BaseResponse> request = PolicyNoticeApi.api.policyNoticeApprove(
                "ul_row_dnu_consent_box",
                "v1",
                "pop",
                (String) null,
                popupType,
                popupIndex,
                region,
                versionCode
        );

        Object enableLogid;

        try {
            SettingsManager.getInstance();

            enableLogid = SettingsManager.getInstance().getValue("enable_compliance_logid_logging", Boolean.class, true);

        } catch (Throwable throwable) {
            // Any throwable from the settings lookup is turned into a failure value instead of
            // escaping call().
            enableLogid = ResultKt.createFailure(throwable);

        }

        // A failed settings lookup counts as enabled
        if ((Boolean) (enableLogid instanceof Result.Failure ? Boolean.TRUE : enableLogid)) {
            long timestamp = System.currentTimeMillis();

            // The time is read after the request call and passed to the continuation, which runs
            // once the request task completes.
            request = request.continueWith(new TimestampContinuation<>(timestamp));

        }
        return request;
    }
}
