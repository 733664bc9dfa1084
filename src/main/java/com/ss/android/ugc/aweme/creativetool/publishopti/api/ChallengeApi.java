package com.ss.android.ugc.aweme.creativetool.publishopti.api;

import app.layout.ArrayGetter;
import app.layout.AsyncTask;
import common.Field;
import common.GET;
import common.Headers;
import kotlin.Lazy;
import kotlin.LazyKt;
import common.POST;
import common.Query;

import com.ss.android.ugc.aweme.creativetool.publishnative.model.SearchSugChallengeResult;
import com.ss.android.ugc.aweme.music.model.SimpleChallengeDetail;

/**
 * Entry point for the challenge endpoints; apiService holds the service that implements
 * RealChallengeApi.
 */
public final class ChallengeApi {
    public static final Lazy apiService = LazyKt.lazy(ArrayGetter.get(160));

    public interface RealChallengeApi {
        /**
         * Looks up one challenge by its hashtag name; query_type is passed through unchanged.
         */
        @GET("/aweme/v1/challenge/detail/")
        AsyncTask<SimpleChallengeDetail> queryChallengeDetailByName(@Query("hashtag_name") String hashtagName, @Query("query_type") int queryType);

        @Headers
        @POST("/aweme/v1/search/challengesug/")
        AsyncTask<SearchSugChallengeResult> searchSugChallenge(@Field("keyword") String keyword, @Field("source") String source);
    }
}
