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

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One feed item (a video post) as the feed API returns it.
 */
public class Aweme implements Serializable {
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("create_time")
    public long createTime;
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
    @SerializedName("text_extra")
    public List<TextExtraStruct> textExtra;
    @SerializedName("video_text")
    public List<TextVideoLabel> textVideoLabels;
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
    @SerializedName("log_pb")
    public ImprWrapper logPb;
    @SerializedName("feedLogPb")
    public String feedLogPb;
    @SerializedName("log_info")
    public HashMap<String, String> logInfo;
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
    /**
     * Client-side parameters handed along with the item (e.g. "enter_from"); never serialized.
     */
    private transient Map<String, Object> extraParams;

    public boolean isAd() {
        return isAd;
    }

    /** The item is a live room: its author is live (User.isLive: a room id). */
    public boolean isLive() {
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
        return userDigg == 1;
    }

    public User getAuthor() {
        return author;
    }

    public String getAuthorUid() {
        return author == null ? null : author.uid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public VideoMaskInfo getContentClassificationMaskInfo() {
        return contentClassificationMaskInfo;
    }

    public VideoMaskInfo getReportMaskInfo() {
        return reportMaskInfo;
    }

    public Map<String, Object> getExtraParams() {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        return extraParams;
    }

    /**
     * The impression info of a feed item ("log_pb"): its impression id.
     */
    public static class ImprWrapper implements Serializable {
        @SerializedName("impr_id")
        public String imprId;
    }
}
