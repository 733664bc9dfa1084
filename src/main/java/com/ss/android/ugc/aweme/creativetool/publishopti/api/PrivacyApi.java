/*
 * Declares a GET call to the user settings endpoint that passes the last known settings version as
 * a query parameter.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti.api;

import app.core.ApiBaseUrl;
import bolts.Task;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.http.GET;
import retrofit2.http.Query;

public final class PrivacyApi {
    public interface PrivacySettingsApi {
        @GET("/aweme/v1/user/settings/")
        Task<Object> fetchUserPrivacySettings(@Query("last_settings_version") String version);
    }

    /**
     * The Retrofit service is built on the first access to service and reused after that.
     */
    public static final Lazy service = LazyKt.lazy(() -> RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(PrivacySettingsApi.class));
}
