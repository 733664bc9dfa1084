package com.ss.android.ugc.aweme.minilite.feed.model.network;

import app.core.Body;
import app.core.Call;
import app.core.ApiName;
import app.core.Comment;
import app.core.ContentSource;
import app.core.EncodedField;
import app.core.FeedApiFactory;
import app.core.GET;
import app.core.HeaderMap;
import app.core.POST;
import app.core.Streaming;
import app.core.Tag;
import app.core.TaskResult;
import app.core.Version;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.data.bean.RecRequestBody;
import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

import java.util.HashMap;

/**
 * Feed endpoints. Some fields go out under names that differ from the Java parameter names, so
 * match on the annotation, not the parameter.
 */
public interface FeedApi {
    public static final FeedApiFactory INSTANCE = FeedApiFactory.INSTANCE;

    @POST
    @Comment("/aweme/v1/aweme/stats/")
    TaskResult<BaseResponse> awemeStatsReport(@HeaderMap HashMap<String, String> headers);

    /**
     * Streaming initial feed, read through ContentSource instead of a parsed list. The tag object
     * travels with the request and is not sent as a field.
     */
    @Streaming
    @GET("/lite/v2/feed/initial/v2/")
    @Version(2)
    Call<ContentSource> fetchInitialFeedStreamV2(@EncodedField("type") int type, @EncodedField("max_cursor") long maxCursor, @EncodedField("min_cursor") long minCursor, @EncodedField("count") int count, @EncodedField("feed_style") Integer feedStyle, @Tag Object tag, @EncodedField("union_version") String unionVersion, @EncodedField("use_chunk") int useChunk, @EncodedField("initial_feed_actions") String initialFeedActions, @EncodedField("no_cdn_cache") int noCdnCache);

    /**
     * maxCursor is sent as "cursor". Boxed parameters allow a null where a value may be absent.
     */
    @GET("/aweme/v2/follow/feed/")
    TaskResult<FeedItemList> fetchRecommendFollowV2(@EncodedField("cursor") long maxCursor, @EncodedField("level") int level, @EncodedField("count") int count, @EncodedField("pull_type") int pullType, @EncodedField("enter_time") Long enterTime, @EncodedField("refresh_index") Integer refreshIndex, @EncodedField("filter_strategy") Integer filterStrategy, @EncodedField("notice_is_display_live") Integer noticeIsDisplayLive, @EncodedField("aweme_id") String awemeId, @EncodedField("aweme_ids") String awemeIds, @EncodedField("feed_style") Integer feedStyle, @EncodedField("volume") Double volume, @EncodedField("preload") Integer preload, @EncodedField("card_insert") Integer cardInsert, @EncodedField("follow_count") Integer followCount);

    @Comment("/lite/v2/feed/fyp/")
    @Version(2)
    TaskResult<FeedItemList> fetchRecommendFeedWithRec(@EncodedField("sp") int sp, @EncodedField("type") int sort, @EncodedField("max_cursor") long maxCursor, @EncodedField("min_cursor") long minCursor, @EncodedField("count") int count, @EncodedField("feed_style") Integer feedStyle, @EncodedField("aweme_id") String awemeId, @EncodedField("volume") double volume, @EncodedField("pull_type") int pullType, @EncodedField("req_from") String reqFrom, @EncodedField("gaid") String gaid, @EncodedField("aweme_ids") String awemeIds, @EncodedField("push_params") String pushParams, @EncodedField("ad_user_agent") String adUserAgent, @EncodedField("filter_warn") int filterWarn, @EncodedField("ad_personality_mode") Integer adPersonalityMode, @EncodedField("address_book_access") Integer addressBookAccess, @EncodedField("top_view_cid") String topViewCid, @EncodedField("top_view_aid") Long topViewAid, @EncodedField("local_cache") String localCache, @EncodedField("local_cache_type") String localCacheType, @EncodedField("preload_aweme_ids") String preloadAwemeIds, @EncodedField("interest_list") String interestList, @EncodedField("cached_item_num") Integer cachedItemNum, @EncodedField("last_ad_show_interval") Long lastAdShowInterval, @EncodedField("real_time_actions") String realTimeActions, @EncodedField("vpa_content_choice") Integer vpaContentChoice, @EncodedField("sound_output_device") Integer soundOutputDevice, @EncodedField("cmpl_enc") String cmplEnc, @EncodedField("mcc_mnc") String mccMnc, @EncodedField("is_live_ready") Integer isLiveReady, @EncodedField("session_info") String sessionInfo, @Tag Object tag, @ApiName("Cookie") String cookie, @EncodedField("feed_id") String feedId, @EncodedField("splitting") String splitting, @Body RecRequestBody body, @EncodedField("brand_ad_action_type") int brandAdActionType, @ApiName("same-feed-id") String sameFeedId);
}
