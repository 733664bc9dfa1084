/*
 * Maps one feed item from JSON: Gson reads each field by its @SerializedName key, and the nested
 * model types of this package are all Serializable, so a whole item can be stored and restored
 * with Java serialization. The few methods derive states from these fields: isPrivate and isDelete
 * look into status, while isLive and getAuthorUid look into author. Each answers false or null
 * when that part is missing. Client-only parameters live in a map that getExtraParams creates on
 * first use and that neither Gson nor Java serialization keeps.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.feed.model.InteractPermission;
import com.ss.android.ugc.aweme.feed.model.PaidContentInfo;
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct;
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonStruct;
import com.ss.android.ugc.aweme.minilite.base.share.ShareInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.search.CommentSuggestWordList;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvoteInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvotePreloadStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvoteReason;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;
import com.ss.android.ugc.aweme.story.metadata.StoryMetadata;

import app.core.ChunkInfoStruct;
import app.core.FeedCacheStatistics;
import app.core.OfflineStatistics;
import app.core.PerfSurveyDecisionStruct;
import app.core.PreviewDataStruct;
import app.core.SurveyStateStruct;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.discover.model.SearchMixFeed;
import com.ss.android.ugc.aweme.ecommerce.model.EcSearchGrowthInfo;
import com.ss.android.ugc.aweme.feed.model.AIRemixInfo;
import com.ss.android.ugc.aweme.feed.model.AiChatEditorInfo;
import com.ss.android.ugc.aweme.feed.model.AwemeBubbleInfo;
import com.ss.android.ugc.aweme.feed.model.AwemeMinorRisk;
import com.ss.android.ugc.aweme.feed.model.FeedCardStruct;
import com.ss.android.ugc.aweme.feed.model.RealtimeFcpConfig;
import com.ss.android.ugc.aweme.feed.model.ShareToStoryStruct;
import com.ss.android.ugc.aweme.feed.model.SpecialSticker;
import com.ss.android.ugc.aweme.feed.model.search.visualsearch.VisualSearchInfoStruct;
import com.ss.android.ugc.aweme.model.MarketplaceInfo;
import com.ss.android.ugc.aweme.music.model.MusicDiscoveryInfo;
import com.ss.android.ugc.aweme.now.NowPostInfo;
import com.ss.android.ugc.aweme.photomode.model.PhotoModeImageInfo;
import java.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One feed item (a video post) as the feed API returns it.
 */
public class Aweme implements Serializable {
    /**
     * The JSON key differs from the field name here and on many fields below. Gson goes only by
     * the key, so renaming a field keeps parsing intact but changing a key breaks it.
     */
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("create_time")
    public long createTime;
    /**
     * An object under "author", whereas Music parses its own "author" key as a plain string. It is
     * null when the key is absent, which getAuthor, getAuthorUid and isLive all allow for.
     */
    @SerializedName("author")
    public User author;
    @SerializedName("statistics")
    public AwemeStatistics statistics;
    /** 1 when the author pinned this video to the top of their profile. */
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("video")
    public Video video;
    @SerializedName("aweme_type")
    public int awemeType;
    @SerializedName("is_ads")
    public boolean isAd;
    /**
     * Null when the JSON has no "status"; isPrivate and isDelete then answer false instead of
     * failing.
     */
    @SerializedName("status")
    public AwemeStatus status;
    @SerializedName("request_id")
    public String requestId;
    /**
     * Set on items restored from the feed cache; 0 for items fresh from the network.
     */
    @SerializedName("awemeCacheType")
    public int awemeCacheType;
    @SerializedName("awemeCacheSceneType")
    public int awemeCacheSceneType;
    @SerializedName("raw_ad_data")
    public AwemeRawAd awemeRawAd;
    @SerializedName("is_3rd_adn")
    public boolean is3rdAd;
    /**
     * Read by isSoftAd(); the JSON key is "is_spark_plus", not one with "soft" in it.
     */
    @SerializedName("is_spark_plus")
    public boolean isSoftAd;
    @SerializedName("is_paid_content")
    public boolean isPaidContent;
    @SerializedName("paid_content_info")
    public PaidContentInfo mPaidContentInfo;
    @SerializedName("banners")
    public List<BannerCommonStruct> banners;
    @SerializedName("rec_reason")
    public RecReasonsStruct recReasonsStruct;
    @SerializedName("video_reply_info")
    public VideoReplyStruct videoReplyStruct;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_info")
    public ShareInfo shareInfo;
    @SerializedName("interact_permission")
    public InteractPermission interactPermission;
    @SerializedName("suggest_words")
    public CommentSuggestWordList commentSuggestWordList;
    /**
     * One of several VideoMaskInfo fields, each under its own key: this one, reportMaskInfo,
     * photosensitiveMaskInfo, generalMaskInfo and "mask_info" (videoMaskInfo), plus the list
     * "mask_infos". They are parsed independently, and no getter here falls back from one to
     * another.
     */
    @SerializedName("contentClassificationMaskInfo")
    public VideoMaskInfo contentClassificationMaskInfo;
    @SerializedName("reportMaskInfo")
    public VideoMaskInfo reportMaskInfo;
    @SerializedName("has_promote_entry")
    public int hasPromoteEntry;
    @SerializedName("is_tiktok_story")
    public boolean isTikTokStory;
    @SerializedName("story_metadata")
    public StoryMetadata storyMetadata;
    @SerializedName("repost_data")
    public AwemeRepostData awemeRepostData;
    /**
     * A camel-case key equal to the field name, as for awemeCacheType, isReferralFakeAweme and the
     * perfSurvey fields. The annotation still fixes the key if the field is renamed.
     */
    @SerializedName("isShowOfflineToast")
    public boolean isShowOfflineToast;
    @SerializedName("user_digged")
    public int userDigg;
    @SerializedName("item_duet")
    public int duetSetting;
    @SerializedName("item_react")
    public int reactSetting;
    @SerializedName("item_stitch")
    public int stitchSetting;
    @SerializedName("item_comment_settings")
    public int itemCommentSetting;
    @SerializedName("item_source_category")
    public int mItemSourceCategory;
    @SerializedName("item_distribute_source")
    public String itemDistributeSource;
    /**
     * The element types of these lists (TextExtraStruct, TextVideoLabel, InteractStickerStruct)
     * declare no fields. Gson therefore builds one empty object per JSON element and drops its
     * contents, and only the list length survives.
     */
    @SerializedName("text_extra")
    public List<TextExtraStruct> textExtra;
    @SerializedName("video_text")
    public List<TextVideoLabel> textVideoLabels;
    /**
     * The list key "mask_infos" differs from the single "mask_info" further down only by its last
     * letter; the two fill different fields of different types.
     */
    @SerializedName("mask_infos")
    public List<VideoMaskInfo> videoMaskInfos;
    @SerializedName("interaction_stickers")
    public List<InteractStickerStruct> interactStickerStructs;
    @SerializedName("original_client_text")
    public ClientText originalClientText;
    @SerializedName("music")
    public Music music;
    @SerializedName("music_begin_time_in_ms")
    public int musicBeginTime;
    @SerializedName("music_end_time_in_ms")
    public int musicEndTime;
    @SerializedName("with_promotional_music")
    public boolean withPromotionalMusic;
    @SerializedName("video_control")
    public VideoControl videoControl;
    /**
     * Parsed as an ImprWrapper object holding impr_id, while feedLogPb keeps a separate string
     * under its own key. Neither is derived from the other in this class.
     */
    @SerializedName("log_pb")
    public ImprWrapper logPb;
    @SerializedName("feedLogPb")
    public String feedLogPb;
    /**
     * Declared as HashMap, not Map, so Gson builds exactly that type.
     */
    @SerializedName("log_info")
    public HashMap<String, String> logInfo;
    /**
     * AwemeAigcModel, AwemeRiskModel, AwemeACLShare, CommerceInfo, VideoControl and
     * RoomFeedCellStruct declare no fields. Each of these is therefore non-null only when its key
     * held a JSON object, and its contents are dropped.
     */
    @SerializedName("aigc_info")
    public AwemeAigcModel aigcInfo;
    @SerializedName("risk_infos")
    public AwemeRiskModel awemeRiskModel;
    @SerializedName("aweme_acl")
    public AwemeACLShare awemeACLShareInfo;
    @SerializedName("commerce_info")
    public CommerceInfo commerceInfo;
    @SerializedName("room_cell")
    public RoomFeedCellStruct mRoomFeedCellStruct;
    @SerializedName("sharer")
    public User sharer;
    @SerializedName("upvote_info")
    public UpvoteInfo upvoteInfo;
    @SerializedName("upvote_reason")
    public UpvoteReason upvoteReason;
    @SerializedName("upvote_preload")
    public UpvotePreloadStruct upvotePreloadStruct;
    @SerializedName("title")
    public String title;
    @SerializedName("desc_language")
    public String descLanguage;
    @SerializedName("is_description_translatable")
    public boolean isDescTranslatable;
    @SerializedName("content_level")
    public int contentLevel;
    @SerializedName("collect_stat")
    public int collectStatus;
    @SerializedName("cmt_swt")
    public boolean cmtSwt;
    @SerializedName("can_play")
    public boolean canPlay;
    @SerializedName("is_vr")
    public boolean isVr;
    @SerializedName("is_reused")
    public boolean isReused;
    @SerializedName("isReferralFakeAweme")
    public boolean isReferralFakeAweme;
    @SerializedName("livePreviewLongPressDisabled")
    public boolean livePreviewLongPressDisabled;
    @SerializedName("promote_toast")
    public String promoteToast;
    @SerializedName("promote_toast_key")
    public String promoteToastKey;
    @SerializedName("preRequestId")
    public String preRequestId;
    @SerializedName("mdlVideoPath")
    public String mdlVideoPath;
    @SerializedName("awemeSourceType")
    public String awemeSourceType;
    @SerializedName("awemePosition")
    public int awemePosition;
    @SerializedName("mConcatAndUploadState")
    public int mConcatAndUploadState;
    // The fields below are those the StoryCollection reader (a story is an Aweme) fills besides the ones above.
    @SerializedName("perfSurveyShowing")
    public boolean perfSurveyShowing;
    @SerializedName("share_to_story_info")
    public ShareToStoryStruct share2StoryStruct;
    @SerializedName("batch_id")
    public String batchId;
    @SerializedName("ttt_product_recall_type")
    public int productRecallType;
    @SerializedName("chunk_info")
    public ChunkInfoStruct chunkInfo;
    @SerializedName("showRepostGuideLabel")
    public boolean showRepostGuideLabel;
    @SerializedName("forward_item_id")
    public String forwardItemId;
    @SerializedName("photosensitiveMaskInfo")
    public VideoMaskInfo photosensitiveMaskInfo;
    @SerializedName("previewData")
    public PreviewDataStruct previewData;
    @SerializedName("sp_sticker")
    public SpecialSticker specialSticker;
    @SerializedName("firstNVideo")
    public int firstNVideo;
    @SerializedName("perfSurveyRevealed")
    public boolean perfSurveyRevealed;
    @SerializedName("perfSurveySubmittedKey")
    public String perfSurveySubmittedKey;
    /**
     * Elements of List<Object> carry no concrete type, so Gson turns JSON objects into maps,
     * numbers into Double and text into String. The same holds for videoLabels and hybridLabels.
     */
    @SerializedName("anchors")
    public List<Object> anchors;
    @SerializedName("marketplace_info")
    public MarketplaceInfo mMarketplaceInfo;
    @SerializedName("ai_remix_info")
    public AIRemixInfo aiRemixInfo;
    @SerializedName("scheduleId")
    public String scheduleId;
    /**
     * Of the enclosing type, so a forwarded item is parsed with this whole mapping and may itself
     * hold another forward_item. Java serialization follows that chain as well.
     */
    @SerializedName("forward_item")
    public Aweme forwardItem;
    @SerializedName("video_labels")
    public List<Object> videoLabels;
    @SerializedName("perfSurveyVideoOrdinal")
    public int perfSurveyVideoOrdinal;
    @SerializedName("music_promo_id")
    public String musicPromoId;
    @SerializedName("hybrid_label")
    public List<Object> hybridLabels;
    @SerializedName("perfSurveyDecision")
    public PerfSurveyDecisionStruct perfSurveyDecision;
    @SerializedName("mask_info")
    public VideoMaskInfo videoMaskInfo;
    @SerializedName("now_posts")
    public NowPostInfo nowPostInfo;
    @SerializedName("card")
    public FeedCardStruct card;
    @SerializedName("ai_chat_meta")
    public AiChatEditorInfo aiChatEditorInfo;
    @SerializedName("visual_search_info")
    public VisualSearchInfoStruct visualSearchInfo;
    /**
     * As a ConcurrentHashMap, it can be read and changed from several threads at once. Its values
     * are untyped, so Gson fills them as it does the List<Object> fields.
     */
    @SerializedName("normalBizFields")
    public ConcurrentHashMap<String, Object> normalBizFields;
    @SerializedName("feedCacheStatistics")
    public FeedCacheStatistics feedCacheStatistics;
    @SerializedName("ttec_search_growth_info")
    public EcSearchGrowthInfo ecSearchGrowthInfo;
    @SerializedName("replaceScene")
    public String replaceScene;
    @SerializedName("isRecycle")
    public boolean isRecycle;
    @SerializedName("isRefresh")
    public boolean isRefresh;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("trans_params")
    public String transParams;
    @SerializedName("surveyState")
    public SurveyStateStruct surveyState;
    @SerializedName("minor_risk")
    public AwemeMinorRisk minorRisk;
    /**
     * Kept as raw text. Gson accepts a JSON string here and turns a number or boolean into its
     * text, but a nested object or array under "misc_info" fails the whole parse.
     * modelScoreMapStr, stickerIDs, anchorsExtras, musicVolume and transParams follow the same
     * rule.
     */
    @SerializedName("misc_info")
    public String uploadMiscInfoStructStr;
    @SerializedName("bubble_info")
    public AwemeBubbleInfo bubbleInfo;
    @SerializedName("model_score")
    public String modelScoreMapStr;
    @SerializedName("perfSurveyNotified")
    public boolean perfSurveyNotified;
    /**
     * A float, so the JSON number is narrowed to single precision when parsed.
     */
    @SerializedName("offline_fusion_predict_score")
    public float offlineFusionPredictScore;
    @SerializedName("inflowRsData")
    public SearchMixFeed inflowRsData;
    @SerializedName("perfSurveyArmed")
    public boolean perfSurveyArmed;
    @SerializedName("market_sub_type")
    public int marketSubType;
    @SerializedName("offlineStatistics")
    public OfflineStatistics offlineStatistics;
    @SerializedName("generalMaskInfo")
    public VideoMaskInfo generalMaskInfo;
    @SerializedName("soc_post")
    public int socPost;
    @SerializedName("music_discovery_info")
    public MusicDiscoveryInfo musicDiscoveryInfo;
    /**
     * Typed as List<Challenge>, so each element gets Challenge's own mapping, unlike the
     * List<Object> fields.
     */
    @SerializedName("cha_list")
    public List<Challenge> challengeList;
    @SerializedName("story_type")
    public int storyType;
    @SerializedName("stickers")
    public String stickerIDs;
    @SerializedName("image_post_info")
    public PhotoModeImageInfo photoModeImageInfo;
    @SerializedName("mMobParams")
    public HashMap<String, String> mMobParams;
    @SerializedName("anchors_extras")
    public String anchorsExtras;
    @SerializedName("music_volume")
    public String musicVolume;
    @SerializedName("realtime_fcp_config")
    public RealtimeFcpConfig realtimeFcpConfig;
    /**
     * Client-side parameters handed along with the item (e.g. "enter_from"); never serialized.
     */
    private transient Map<String, Object> extraParams;

    public boolean isAd() {
        return isAd;
    }

    /** The item is a live room: its author is live (User.isLive: a room id). */
    public boolean isLive() {
        // A null author answers false before User.isLive is consulted.
        return author != null && author.isLive();
    }

    /** This model carries no image list, so no item is in photo mode. */
    public boolean isPhotoMode() {
        return false;
    }

    /** A TikTok story (is_tiktok_story). */
    public boolean isStory() {
        return isTikTokStory;
    }

    public boolean isPrivate() {
        return status != null && status.isPrivate;
    }

    public boolean isDelete() {
        return status != null && status.isDelete;
    }

    public boolean isSoftAd() {
        return isSoftAd;
    }

    public boolean isLike() {
        // Compares with exactly 1, so any other value of user_digged, including 0 or 2, gives
        // false.
        return userDigg == 1;
    }

    public User getAuthor() {
        return author;
    }

    public String getAuthorUid() {
        // Null both when there is no author and when the author has no uid; the result alone does
        // not tell the two apart.
        return author == null ? null : author.uid;
    }

    public void setRequestId(String requestId) {
        // Overwrites the value parsed from "request_id"; this class keeps no copy of the earlier
        // one.
        this.requestId = requestId;
    }

    public VideoMaskInfo getContentClassificationMaskInfo() {
        return contentClassificationMaskInfo;
    }

    public VideoMaskInfo getReportMaskInfo() {
        return reportMaskInfo;
    }

    public Map<String, Object> getExtraParams() {
        // Created on the first call and then returned as the same instance, so callers add entries
        // to it in place. The field is transient, so it is null again after Java deserialization
        // and comes back empty. Gson skips it as well.
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        return extraParams;
    }

    /**
     * The impression info of a feed item ("log_pb"): its impression id.
     */
    public static class ImprWrapper implements Serializable {
        /**
         * The nested class is static, so Gson can create it on its own and it holds no reference
         * to an outer Aweme. Its one field is filled from impr_id.
         */
        @SerializedName("impr_id")
        public String imprId;
    }
}
