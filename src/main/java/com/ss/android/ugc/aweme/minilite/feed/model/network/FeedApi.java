/*
 * Declares the Retrofit endpoints the feed uses: a stats report, a streamed initial feed, the
 * follow feed and the recommended feed. Calls that return Task run asynchronously, while the
 * streamed feed returns a Call whose raw body the caller must read and close. INSTANCE exposes
 * FeedApiFactory.INSTANCE through the interface.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.network;

import app.core.FeedApiFactory;

import bolts.Task;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.data.bean.RecRequestBody;
import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

import java.util.HashMap;

public interface FeedApi {
    public static final FeedApiFactory INSTANCE = FeedApiFactory.INSTANCE;

    /**
     * Every header comes from the supplied map; the request has no query parameters and no body.
     */
    @POST("/aweme/v1/aweme/stats/")
    Task<BaseResponse> awemeStatsReport(@HeaderMap HashMap<String, String> headers);

    @Streaming
    @GET("/lite/v2/feed/initial/v2/")
    Call<ResponseBody> fetchInitialFeedStreamV2(@Query("type") int type, @Query("max_cursor") long maxCursor, @Query("min_cursor") long minCursor, @Query("count") int count, @Query("feed_style") Integer feedStyle, @Tag Object tag, @Query("union_version") String unionVersion, @Query("use_chunk") int useChunk, @Query("initial_feed_actions") String initialFeedActions, @Query("no_cdn_cache") int noCdnCache);

    /**
     * The maxCursor argument is sent as the "cursor" query parameter. Each boxed argument that is
     * null is dropped from the query, so only the primitive cursor, level, count and pullType are
     * always present.
     */
    @GET("/aweme/v2/follow/feed/")
    Task<FeedItemList> fetchRecommendFollowV2(@Query("cursor") long maxCursor, @Query("level") int level, @Query("count") int count, @Query("pull_type") int pullType, @Query("enter_time") Long enterTime, @Query("refresh_index") Integer refreshIndex, @Query("filter_strategy") Integer filterStrategy, @Query("notice_is_display_live") Integer noticeIsDisplayLive, @Query("aweme_id") String awemeId, @Query("aweme_ids") String awemeIds, @Query("feed_style") Integer feedStyle, @Query("volume") Double volume, @Query("preload") Integer preload, @Query("card_insert") Integer cardInsert, @Query("follow_count") Integer followCount);

    /**
     * RecRequestBody is serialized as the POST body, while everything else goes in the query
     * string, with sort sent as "type". A null Cookie or same-feed-id value omits that header, and
     * null boxed or String query values are left out.
     */
    @POST("/lite/v2/feed/fyp/")
    Task<FeedItemList> fetchRecommendFeedWithRec(@Query("sp") int sp, @Query("type") int sort, @Query("max_cursor") long maxCursor, @Query("min_cursor") long minCursor, @Query("count") int count, @Query("feed_style") Integer feedStyle, @Query("aweme_id") String awemeId, @Query("volume") double volume, @Query("pull_type") int pullType, @Query("req_from") String reqFrom, @Query("gaid") String gaid, @Query("aweme_ids") String awemeIds, @Query("push_params") String pushParams, @Query("ad_user_agent") String adUserAgent, @Query("filter_warn") int filterWarn, @Query("ad_personality_mode") Integer adPersonalityMode, @Query("address_book_access") Integer addressBookAccess, @Query("top_view_cid") String topViewCid, @Query("top_view_aid") Long topViewAid, @Query("local_cache") String localCache, @Query("local_cache_type") String localCacheType, @Query("preload_aweme_ids") String preloadAwemeIds, @Query("interest_list") String interestList, @Query("cached_item_num") Integer cachedItemNum, @Query("last_ad_show_interval") Long lastAdShowInterval, @Query("real_time_actions") String realTimeActions, @Query("vpa_content_choice") Integer vpaContentChoice, @Query("sound_output_device") Integer soundOutputDevice, @Query("cmpl_enc") String cmplEnc, @Query("mcc_mnc") String mccMnc, @Query("is_live_ready") Integer isLiveReady, @Query("session_info") String sessionInfo, @Tag Object tag, @Header("Cookie") String cookie, @Query("feed_id") String feedId, @Query("splitting") String splitting, @Body RecRequestBody body, @Query("brand_ad_action_type") int brandAdActionType, @Header("same-feed-id") String sameFeedId);
}
