package com.ss.android.ugc.aweme.ad.profile;

import X.Get;
import X.ProfileApiFactory;
import X.QueryParam;
import X.TaskExecutor2;

public interface CommerceProfileAdApi {
    /**
     * This is a GET request. Unlike the int parameters, adPersonalityMode is boxed, so callers may
     * pass null. The aweme list goes as one string.
     */
    @Get("/tiktok/v1/ad/profile_page/")
    TaskExecutor2<CommerceProfileAdResponse> getAdAweme(
            @QueryParam("user_id") String userId,
            @QueryParam("author_id") String authorId,
            @QueryParam("aweme_list") String aids,
            @QueryParam("pull_type") int pullType,
            @QueryParam("showed_groups_before_ad") int showGroupBeforeAd,
            @QueryParam("recent_items") String recentItems,
            @QueryParam("slide_direction") int slideDirection,
            @QueryParam("gaid") String gaid,
            @QueryParam("cmpl_enc") String cmplEnc,
            @QueryParam("ad_personality_mode") Integer adPersonalityMode
    );

    ProfileApiFactory api = ProfileApiFactory.api;
}
