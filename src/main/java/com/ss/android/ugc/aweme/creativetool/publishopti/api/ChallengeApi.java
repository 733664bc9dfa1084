/*
 * Declares two Retrofit endpoints, one that looks up a hashtag challenge's details by name and one
 * that asks for challenge search suggestions for a keyword, and holds a lazily built service that
 * implements them.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti.api;

import app.core.ApiBaseUrl;
import bolts.Task;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.creativetool.publishnative.model.SearchSugChallengeResult;
import com.ss.android.ugc.aweme.music.model.SimpleChallengeDetail;

public final class ChallengeApi {
    /**
     * The Retrofit service is built on the first read of this Lazy value, from the shared factory
     * and base URL, and the same instance is returned on later reads.
     */
    public static final Lazy apiService = LazyKt.lazy(() -> RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(RealChallengeApi.class));

    public interface RealChallengeApi {
        @GET("/aweme/v1/challenge/detail/")
        Task<SimpleChallengeDetail> queryChallengeDetailByName(@Query("hashtag_name") String hashtagName, @Query("query_type") int queryType);

        /**
         * Retrofit requires FormUrlEncoded for Field parameters, which are sent as a form body of
         * the POST rather than in the query string.
         */
        @FormUrlEncoded
        @POST("/aweme/v1/search/challengesug/")
        Task<SearchSugChallengeResult> searchSugChallenge(@Field("keyword") String keyword, @Field("source") String source);
    }
}
