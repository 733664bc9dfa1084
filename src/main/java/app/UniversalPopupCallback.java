/*
 * Retrofit callback for a popup callback request: logs the status and elapsed time, then calls the
 * caller's function exactly once per outcome.
 */
package app;

import com.ss.android.ugc.aweme.compliance.business.usercommunication.UserCommunicationServiceImpl;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupCallbackResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends a popup callback request: logs its status and duration, then hands the reply (null on
 * failure) to the caller.
 */
public final class UniversalPopupCallback implements Callback<NetworkUniversalPopupCallbackResponse> {
    /**
     * A System.currentTimeMillis reading taken before the request; each branch logs now minus this
     * as the duration.
     */
    public final long startTime;
    public final Function1<? super NetworkUniversalPopupCallbackResponse, Unit> callback;
    public final UserCommunicationServiceImpl service;

    public UniversalPopupCallback(long startTime, Function1<? super NetworkUniversalPopupCallbackResponse, Unit> callback, UserCommunicationServiceImpl service) {
        this.startTime = startTime;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public void onResponse(Call<NetworkUniversalPopupCallbackResponse> call, Response<NetworkUniversalPopupCallbackResponse> response) {
        // Retrofit gives a null body for a non-2xx reply, so success is logged only when the
        // status is 2xx and a body was parsed.
        NetworkUniversalPopupCallbackResponse body = response.body();
        UserCommunicationServiceImpl.logApiStatus(response.code(), "popup_callback", response.isSuccessful() && body != null, System.currentTimeMillis() - startTime);
        // A 2xx reply with an empty body also passes null, so the caller sees it the same as a
        // failure.
        callback.invoke(response.isSuccessful() ? body : null);
    }

    @Override
    public void onFailure(Call<NetworkUniversalPopupCallbackResponse> call, Throwable t) {
        // A failure has no HTTP status, so -1 is logged; e.g. a timeout after 2000 ms logs (-1,
        // popup_callback, false, 2000).
        UserCommunicationServiceImpl.logApiStatus(-1, "popup_callback", false, System.currentTimeMillis() - startTime);
        callback.invoke(null);
    }
}
