/*
 * api builds the Retrofit client only on the first getValue; Kotlin's default lazy is
 * synchronized, so concurrent first calls build it once.
 */
package X;

import app.core.ApiBaseUrl;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The repost API client, made on first use against the API base URL.
 */
public final class RepostApiProvider {
    public static final Lazy<RepostApi> api = LazyKt.lazy(
            () -> RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(RepostApi.class));

    private RepostApiProvider() {
    }
}
