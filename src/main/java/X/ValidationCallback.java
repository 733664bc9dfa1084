/*
 * Retrofit hands the check's reply or failure here; every path ends in a single showWhyThisPost
 * call, and only an accepted reply first writes service.recReasonsStruct.
 */
package X;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.compliance.business.whythisvideo.WhyThisVideoService;
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.models.WTVValidationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to the why-this-video check: a status-0 reply with reasons replaces the stored reasons and the
 * panel shows them as validated; any other reply or a failure shows the stored reasons unvalidated.
 */
public final class ValidationCallback implements Callback<WTVValidationResponse> {
    public final WhyThisVideoService service;
    public final FragmentActivity activity;

    public ValidationCallback(WhyThisVideoService service, FragmentActivity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WTVValidationResponse> call, Response<WTVValidationResponse> response) {
        // Retrofit gives a null body for a non-2xx reply, so an HTTP error also falls through to
        // false.
        WTVValidationResponse body = response.body();
        // A reply with status 3, or status 0 without reasons, takes the false path and leaves the
        // stored reasons untouched.
        if (body != null && body.getStatusCode() == 0 && body.getRecReason() != null) {
            service.recReasonsStruct = body.getRecReason();
            WhyThisVideoService.showWhyThisPost(service, activity, true);
            return;
        }
        WhyThisVideoService.showWhyThisPost(service, activity, false);
    }

    @Override
    public void onFailure(Call<WTVValidationResponse> call, Throwable t) {
        // A call that never produced a reply is handled like a rejected one.
        WhyThisVideoService.showWhyThisPost(service, activity, false);
    }
}
