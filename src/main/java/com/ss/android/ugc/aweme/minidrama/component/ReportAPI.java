/*
 * Declares a Retrofit call that posts how far a user watched a paid video, with start and end
 * timestamps, a trigger and a play scene, and returns the common base response.
 */
package com.ss.android.ugc.aweme.minidrama.component;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface ReportAPI {
    /**
     * The request has no body; all six values go in the query string.
     */
    @POST("/tiktok/v1/paid_content/video_progress")
    Call<BaseResponse> postPaidContentVideoProgress(
            @Query("paid_video_id") long videoId,
            @Query("user_id") long uid,
            @Query("start_timestamp") int secondStart,
            @Query("end_timestamp") int secondEnd,
            @Query("trigger") int trigger,
            @Query("play_scene") int playScene
    );
}
