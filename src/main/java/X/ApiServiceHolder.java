/*
 * Builds the profile Retrofit client once, on the first getApi call, and hands back the same
 * instance afterwards.
 */
package X;

import app.core.ApiBaseUrl;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.ss.android.ugc.aweme.profile.api.ProfileApi;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The profile API client, made on first use against the API base URL.
 */
public final class ApiServiceHolder {
    private static final Lazy<ProfileApi.RealApi> api = LazyKt.lazy(
            () -> RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(ProfileApi.RealApi.class));

    private ApiServiceHolder() {
    }

    public static ProfileApi.RealApi getApi() {
        return api.getValue();
    }
}
