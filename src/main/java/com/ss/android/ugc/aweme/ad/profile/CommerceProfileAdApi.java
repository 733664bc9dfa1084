/*
 * GET request to the profile ad endpoint that returns a bolts Task of CommerceProfileAdResponse.
 * Each parameter becomes one query key, and Retrofit omits the personality mode when it is null.
 */
package com.ss.android.ugc.aweme.ad.profile;

import X.ProfileApiFactory;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommerceProfileAdApi {
    @GET("/tiktok/v1/ad/profile_page/")
    Task<CommerceProfileAdResponse> getAdAweme(
            @Query("user_id") String userId,
            @Query("author_id") String authorId,
            @Query("aweme_list") String aids,
            @Query("pull_type") int pullType,
            @Query("showed_groups_before_ad") int showGroupBeforeAd,
            @Query("recent_items") String recentItems,
            @Query("slide_direction") int slideDirection,
            @Query("gaid") String gaid,
            @Query("cmpl_enc") String cmplEnc,
            @Query("ad_personality_mode") Integer adPersonalityMode
    );

    /**
     * Interface field, so it is implicitly static and final.
     */
    ProfileApiFactory api = ProfileApiFactory.api;
}
