/*
 * Fills in a StoryCollection from a JSON object, one key at a time. newInstance supplies the empty
 * object, and readField expects to be given one key name, that object and a JsonReader positioned
 * at the key's value. readField picks the case for the name, asks the provider it inherits from
 * BaseAdapter for an adapter (by Class, or by a type token for lists and maps), reads exactly one
 * value, and stores it. Most keys land on fields declared on Aweme; five of them (needRefresh,
 * insertedStoryList, draftStoryList, filledStoryList, user_story) land on StoryCollection's own
 * fields. The boolean result tells the caller whether the key was consumed.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.ChunkInfoStruct;
import app.core.ConcurrentHashMapTypeToken;
import app.core.FeedCacheStatistics;
import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import app.core.LogInfoMapTypeToken;
import app.core.MobParamsMapTypeToken;
import app.core.OfflineStatistics;
import app.core.PerfSurveyDecisionStruct;
import app.core.PreviewDataStruct;
import core.StoryListTypeToken;
import app.core.SurveyStateStruct;
import app.core.AnchorListTypeToken;
import app.core.BannerListTypeToken;
import app.core.ChallengeListTypeToken;
import app.core.HybridLabelListTypeToken;
import app.core.InteractStickerListTypeToken;
import app.core.MaskInfoListTypeToken;
import app.core.TextExtraListTypeToken;
import app.core.VideoLabelListTypeToken;
import app.core.TextVideoLabelListTypeToken;

import com.ss.android.ugc.aweme.minilite.base.share.ShareInfo;
import com.ss.android.ugc.aweme.discover.model.SearchMixFeed;
import com.ss.android.ugc.aweme.ecommerce.model.EcSearchGrowthInfo;
import com.ss.android.ugc.aweme.feed.model.AIRemixInfo;
import com.ss.android.ugc.aweme.feed.model.AiChatEditorInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeACLShare;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeAigcModel;
import com.ss.android.ugc.aweme.feed.model.AwemeBubbleInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.CommerceInfo;
import com.ss.android.ugc.aweme.feed.model.AwemeMinorRisk;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeRiskModel;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatistics;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatus;
import com.ss.android.ugc.aweme.feed.model.FeedCardStruct;
import com.ss.android.ugc.aweme.feed.model.InteractPermission;
import com.ss.android.ugc.aweme.feed.model.PaidContentInfo;
import com.ss.android.ugc.aweme.feed.model.RealtimeFcpConfig;
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct;
import com.ss.android.ugc.aweme.feed.model.ShareToStoryStruct;
import com.ss.android.ugc.aweme.feed.model.SpecialSticker;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoControl;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoMaskInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoReplyStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvoteInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvotePreloadStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvoteReason;
import com.ss.android.ugc.aweme.minilite.feed.model.search.CommentSuggestWordList;
import com.ss.android.ugc.aweme.feed.model.search.visualsearch.VisualSearchInfoStruct;
import com.ss.android.ugc.aweme.story.metadata.StoryMetadata;
import com.ss.android.ugc.aweme.minilite.feed.model.RoomFeedCellStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.ClientText;
import com.ss.android.ugc.aweme.model.MarketplaceInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.Music;
import com.ss.android.ugc.aweme.music.model.MusicDiscoveryInfo;
import com.ss.android.ugc.aweme.now.NowPostInfo;
import com.ss.android.ugc.aweme.photomode.model.PhotoModeImageInfo;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;
import com.ss.android.ugc.aweme.story.aweme.StoryCollection;
import com.ss.android.ugc.aweme.story.aweme.UserStory;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Declares no fields, so the only state it depends on is the provider handed up to BaseAdapter.
 * Every case in readField fetches its adapter from that provider at the time of the read. Keys
 * that no case lists are not consumed here; they are reported back to the caller through a false
 * return.
 */
public class OptJsonAdapterFor$com$ss$android$ugc$aweme$story$aweme$StoryCollection extends BaseAdapter {

  /**
   * The provider goes straight to the superclass. Every nested value in readNamedField is resolved
   * through provider rather than built here.
   */
  public OptJsonAdapterFor$com$ss$android$ugc$aweme$story$aweme$StoryCollection(GsonAdapterProvider gson) {
    super(gson);
  }

  /**
   * Creates the blank target that readField then fills. A field whose key never appears in the
   * JSON keeps whatever StoryCollection's constructor and field initializers gave it, because
   * readField only writes the field belonging to the key it is handed.
   */
  @Override
  public final Object newInstance() {
    return new StoryCollection();
  }

  // Reads the value for one JSON key into the matching field of the StoryCollection or its Aweme base.
  @Override
  public final boolean readField(String name, Object instance, JsonReader reader) throws IOException {
    // A String switch matches the key exactly and case-sensitively, so "item_duet" hits its case
    // while "Item_Duet" or "itemDuet" ends at return false. Switching on a null name throws
    // NullPointerException, so name must be non-null. Every case ends in return, so there is no
    // fall-through and the order of cases does not change any result. If a key appears twice in
    // one object, each occurrence is read and the later one wins. The exception is the guarded
    // cases, where a later null cannot erase an earlier value.
    switch (name) {
      case "item_duet": {
        // The adapter is looked up through provider on every read of this key. Nothing in this
        // method caches it, so the cost and the result of the lookup depend entirely on the
        // provider.
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        // Boxed-value pattern: the result is written only when it is non-null. A null therefore
        // leaves duetSetting at its previous value rather than overwriting it, and rather than
        // unboxing null should the field be a primitive. Example: {"item_duet": 2} sets
        // duetSetting to 2. If {"item_duet": null} makes the adapter yield null, duetSetting is
        // left unchanged. In both cases the value has been consumed from the reader.
        if (value != null) {
          ((Aweme) instance).duetSetting = (Integer) value;
        }
        // Returning true tells the caller the key was recognised and its single value has been
        // read through the adapter, so the caller must not skip it again.
        return true;
      }
      // Object-typed pattern: the adapter result is assigned with no null check. When the adapter
      // yields null, upvoteReason becomes null and any earlier value is cleared. This differs from
      // the guarded Integer, Long, Float and Boolean keys such as item_duet above.
      case "upvote_reason": {
        Object value = provider
                .getAdapter(UpvoteReason.class)
                .read(reader);
        ((Aweme) instance).upvoteReason = (UpvoteReason) (value);
        return true;
      }
      // List fields use getAdapterFor with a type token instead of getAdapter with a Class,
      // because a Class object cannot carry a list's element type. The result is stored through a
      // raw List cast, so the elements are whatever that token's adapter builds. A new token
      // object is created on every read of this key.
      case "text_extra": {
        Object value = provider
                .getAdapterFor(new TextExtraListTypeToken())
                .read(reader);
        ((Aweme) instance).textExtra = (List) (value);
        return true;
      }
      // A camelCase key among mostly snake_case ones; it matches only with exactly this spelling
      // and capitalisation. A null result keeps the earlier perfSurveyShowing value.
      case "perfSurveyShowing": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).perfSurveyShowing = (Boolean) value;
        }
        return true;
      }
      // The key item_source_category is stored in mItemSourceCategory. As with several other keys
      // here, the JSON name and the field name differ, so a search for one will not find the
      // other.
      case "item_source_category": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).mItemSourceCategory = (Integer) value;
        }
        return true;
      }
      // The key share_to_story_info is stored in share2StoryStruct. A null from the adapter
      // replaces any earlier struct with null.
      case "share_to_story_info": {
        Object value = provider
                .getAdapter(ShareToStoryStruct.class)
                .read(reader);
        ((Aweme) instance).share2StoryStruct = (ShareToStoryStruct) (value);
        return true;
      }
      case "item_react": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        // Same guard as item_duet: reactSetting changes only when the Integer adapter returns a
        // value.
        if (value != null) {
          ((Aweme) instance).reactSetting = (Integer) value;
        }
        return true;
      }
      // The key paid_content_info fills mPaidContentInfo. is_paid_content further down is a
      // separate Boolean key and is not derived from this struct.
      case "paid_content_info": {
        Object value = provider
                .getAdapter(PaidContentInfo.class)
                .read(reader);
        ((Aweme) instance).mPaidContentInfo = (PaidContentInfo) (value);
        return true;
      }
      // story_metadata is read as one StoryMetadata object and stored on the Aweme part of the
      // instance, not on the StoryCollection-specific fields.
      case "story_metadata": {
        Object value = provider
                .getAdapter(StoryMetadata.class)
                .read(reader);
        ((Aweme) instance).storyMetadata = (StoryMetadata) (value);
        return true;
      }
      case "share_info": {
        Object value = provider
                .getAdapter(ShareInfo.class)
                .read(reader);
        ((Aweme) instance).shareInfo = (ShareInfo) (value);
        return true;
      }
      // A camelCase key for a boxed Integer. Null keeps the earlier awemeCacheType.
      // awemeCacheSceneType is a separate key with its own guard.
      case "awemeCacheType": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).awemeCacheType = (Integer) value;
        }
        return true;
      }
      // String keys follow the object-typed pattern: a null result stores null in batchId, and any
      // string, including an empty one, is stored as given.
      case "batch_id": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).batchId = (String) (value);
        return true;
      }
      // feedLogPb is a plain String key. It is unrelated to log_pb, which is read as an
      // Aweme.ImprWrapper further down.
      case "feedLogPb": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).feedLogPb = (String) (value);
        return true;
      }
      // video_reply_info fills videoReplyStruct with no null guard.
      case "video_reply_info": {
        Object value = provider
                .getAdapter(VideoReplyStruct.class)
                .read(reader);
        ((Aweme) instance).videoReplyStruct = (VideoReplyStruct) (value);
        return true;
      }
      // The key video_text is read through TextVideoLabelListTypeToken into textVideoLabels. The
      // separate key video_labels uses VideoLabelListTypeToken and a different field, so the two
      // lists never overwrite each other.
      case "video_text": {
        Object value = provider
                .getAdapterFor(new TextVideoLabelListTypeToken())
                .read(reader);
        ((Aweme) instance).textVideoLabels = (List) (value);
        return true;
      }
      // mask_infos (plural) is a list read through MaskInfoListTypeToken into videoMaskInfos. The
      // singular mask_info further down is a single VideoMaskInfo stored in videoMaskInfo. A
      // one-letter difference in the key selects a different field and type.
      case "mask_infos": {
        Object value = provider
                .getAdapterFor(new MaskInfoListTypeToken())
                .read(reader);
        ((Aweme) instance).videoMaskInfos = (List) (value);
        return true;
      }
      // The key ttt_product_recall_type is stored in productRecallType, with the usual Integer
      // guard.
      case "ttt_product_recall_type": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).productRecallType = (Integer) value;
        }
        return true;
      }
      // share_url is stored as given. No parsing or validation of the string happens here.
      case "share_url": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).shareUrl = (String) (value);
        return true;
      }
      // The key suggest_words is read as one CommentSuggestWordList object, not through a list
      // type token.
      case "suggest_words": {
        Object value = provider
                .getAdapter(CommentSuggestWordList.class)
                .read(reader);
        ((Aweme) instance).commentSuggestWordList = (CommentSuggestWordList) (value);
        return true;
      }
      // chunk_info is read through ChunkInfoStruct's adapter and may set chunkInfo to null.
      case "chunk_info": {
        Object value = provider
                .getAdapter(ChunkInfoStruct.class)
                .read(reader);
        ((Aweme) instance).chunkInfo = (ChunkInfoStruct) (value);
        return true;
      }
      // The key aweme_id is stored in aid with no null guard, so an aweme_id that reads as null
      // clears an aid set by an earlier key.
      case "aweme_id": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).aid = (String) (value);
        return true;
      }
      // reportMaskInfo is one of five keys in this switch read with the VideoMaskInfo adapter,
      // alongside photosensitiveMaskInfo, contentClassificationMaskInfo, generalMaskInfo and
      // mask_info. Each key fills only its own field.
      case "reportMaskInfo": {
        Object value = provider
                .getAdapter(VideoMaskInfo.class)
                .read(reader);
        ((Aweme) instance).reportMaskInfo = (VideoMaskInfo) (value);
        return true;
      }
      // has_promote_entry is read as an Integer, not a Boolean. JSON 0 or 1 stores that number,
      // and a null keeps the previous hasPromoteEntry.
      case "has_promote_entry": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).hasPromoteEntry = (Integer) value;
        }
        return true;
      }
      // A Boolean guard: only a non-null result changes livePreviewLongPressDisabled.
      case "livePreviewLongPressDisabled": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).livePreviewLongPressDisabled = (Boolean) value;
        }
        return true;
      }
      case "showRepostGuideLabel": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).showRepostGuideLabel = (Boolean) value;
        }
        return true;
      }
      // The key is_3rd_adn is stored in is3rdAd, and is_ads further down is stored in isAd. These
      // are two independent flags, and neither case reads or sets the other.
      case "is_3rd_adn": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).is3rdAd = (Boolean) value;
        }
        return true;
      }
      // author and sharer both go through the User adapter, but each key writes only its own
      // field. A JSON object carrying only author leaves sharer untouched.
      case "author": {
        Object value = provider
                .getAdapter(User.class)
                .read(reader);
        ((Aweme) instance).author = (User) (value);
        return true;
      }
      case "preRequestId": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).preRequestId = (String) (value);
        return true;
      }
      // aweme_type is guarded like the other Integers, so the earlier awemeType survives a null.
      case "aweme_type": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).awemeType = (Integer) value;
        }
        return true;
      }
      // forward_item_id is a String id. forward_item further down is the full nested object, and
      // this method does not check that the two agree.
      case "forward_item_id": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).forwardItemId = (String) (value);
        return true;
      }
      case "photosensitiveMaskInfo": {
        Object value = provider
                .getAdapter(VideoMaskInfo.class)
                .read(reader);
        ((Aweme) instance).photosensitiveMaskInfo = (VideoMaskInfo) (value);
        return true;
      }
      // video_control is read with VideoControl's adapter into videoControl. It is separate from
      // the video key, which fills the Video object.
      case "video_control": {
        Object value = provider
                .getAdapter(VideoControl.class)
                .read(reader);
        ((Aweme) instance).videoControl = (VideoControl) (value);
        return true;
      }
      case "contentClassificationMaskInfo": {
        Object value = provider
                .getAdapter(VideoMaskInfo.class)
                .read(reader);
        ((Aweme) instance).contentClassificationMaskInfo = (VideoMaskInfo) (value);
        return true;
      }
      // previewData is a camelCase key read as a PreviewDataStruct, with null allowed to clear it.
      case "previewData": {
        Object value = provider
                .getAdapter(PreviewDataStruct.class)
                .read(reader);
        ((Aweme) instance).previewData = (PreviewDataStruct) (value);
        return true;
      }
      // The music_begin_time_in_ms and music_end_time_in_ms keys are read independently. Nothing
      // here checks that the begin value precedes the end value, or that either is non-negative.
      case "music_end_time_in_ms": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).musicEndTime = (Integer) value;
        }
        return true;
      }
      // The key sp_sticker is stored in specialSticker. The stickers key further down is an
      // unrelated String field.
      case "sp_sticker": {
        Object value = provider
                .getAdapter(SpecialSticker.class)
                .read(reader);
        ((Aweme) instance).specialSticker = (SpecialSticker) (value);
        return true;
      }
      // firstNVideo keeps its previous value when the adapter returns null.
      case "firstNVideo": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).firstNVideo = (Integer) value;
        }
        return true;
      }
      case "music_begin_time_in_ms": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).musicBeginTime = (Integer) value;
        }
        return true;
      }
      case "is_ads": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isAd = (Boolean) value;
        }
        return true;
      }
      // is_top is an Integer despite its is_ prefix. A JSON 1 stores 1 in isTop, and a null leaves
      // it as it was.
      case "is_top": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isTop = (Integer) value;
        }
        return true;
      }
      // log_pb uses the nested type Aweme.ImprWrapper, so its shape comes from that type's
      // adapter, not from a string or a map.
      case "log_pb": {
        Object value = provider
                .getAdapter(Aweme.ImprWrapper.class)
                .read(reader);
        ((Aweme) instance).logPb = (Aweme.ImprWrapper) (value);
        return true;
      }
      // aigc_info fills aigcInfo with an AwemeAigcModel, or with null.
      case "aigc_info": {
        Object value = provider
                .getAdapter(AwemeAigcModel.class)
                .read(reader);
        ((Aweme) instance).aigcInfo = (AwemeAigcModel) (value);
        return true;
      }
      // The key room_cell is stored in mRoomFeedCellStruct.
      case "room_cell": {
        Object value = provider
                .getAdapter(RoomFeedCellStruct.class)
                .read(reader);
        ((Aweme) instance).mRoomFeedCellStruct = (RoomFeedCellStruct) (value);
        return true;
      }
      case "perfSurveyRevealed": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).perfSurveyRevealed = (Boolean) value;
        }
        return true;
      }
      // perfSurveySubmittedKey is a String among the otherwise Boolean, Integer and struct
      // perfSurvey keys, so a null here does clear the stored key.
      case "perfSurveySubmittedKey": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).perfSurveySubmittedKey = (String) (value);
        return true;
      }
      case "sharer": {
        Object value = provider
                .getAdapter(User.class)
                .read(reader);
        ((Aweme) instance).sharer = (User) (value);
        return true;
      }
      // status is read as one AwemeStatus object and may replace an earlier one with null.
      case "status": {
        Object value = provider
                .getAdapter(AwemeStatus.class)
                .read(reader);
        ((Aweme) instance).status = (AwemeStatus) (value);
        return true;
      }
      // The key is_spark_plus is stored in isSoftAd; the key and field names share no text.
      case "is_spark_plus": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isSoftAd = (Boolean) value;
        }
        return true;
      }
      // anchors uses AnchorListTypeToken. The separate String key anchors_extras is read further
      // down and is not merged with this list.
      case "anchors": {
        Object value = provider
                .getAdapterFor(new AnchorListTypeToken())
                .read(reader);
        ((Aweme) instance).anchors = (List) (value);
        return true;
      }
      // The key marketplace_info is stored in mMarketplaceInfo.
      case "marketplace_info": {
        Object value = provider
                .getAdapter(MarketplaceInfo.class)
                .read(reader);
        ((Aweme) instance).mMarketplaceInfo = (MarketplaceInfo) (value);
        return true;
      }
      case "ai_remix_info": {
        Object value = provider
                .getAdapter(AIRemixInfo.class)
                .read(reader);
        ((Aweme) instance).aiRemixInfo = (AIRemixInfo) (value);
        return true;
      }
      case "interact_permission": {
        Object value = provider
                .getAdapter(InteractPermission.class)
                .read(reader);
        ((Aweme) instance).interactPermission = (InteractPermission) (value);
        return true;
      }
      // awemeCacheSceneType is guarded independently of awemeCacheType, so either may be present
      // without the other.
      case "awemeCacheSceneType": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).awemeCacheSceneType = (Integer) value;
        }
        return true;
      }
      // scheduleId is a camelCase String key stored with no null guard.
      case "scheduleId": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).scheduleId = (String) (value);
        return true;
      }
      // The key user_digged is stored in userDigg as an Integer, so a JSON 0 or 1 is kept as a
      // number.
      case "user_digged": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).userDigg = (Integer) value;
        }
        return true;
      }
      case "rec_reason": {
        Object value = provider
                .getAdapter(RecReasonsStruct.class)
                .read(reader);
        ((Aweme) instance).recReasonsStruct = (RecReasonsStruct) (value);
        return true;
      }
      // The key item_comment_settings, with a final "s", is stored in itemCommentSetting.
      case "item_comment_settings": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).itemCommentSetting = (Integer) value;
        }
        return true;
      }
      // create_time is read with the Long adapter, unlike the Integer keys, so a value above
      // 2147483647, such as 5000000000, can be held here. A null keeps the earlier createTime.
      case "create_time": {
        Object value = provider
                .getAdapter(Long.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).createTime = (Long) value;
        }
        return true;
      }
      // commerce_info is read with CommerceInfo's adapter; null clears commerceInfo.
      case "commerce_info": {
        Object value = provider
                .getAdapter(CommerceInfo.class)
                .read(reader);
        ((Aweme) instance).commerceInfo = (CommerceInfo) (value);
        return true;
      }
      case "is_reused": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isReused = (Boolean) value;
        }
        return true;
      }
      // The key item_stitch is stored in stitchSetting, alongside item_duet and item_react, and
      // with the same Integer guard.
      case "item_stitch": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).stitchSetting = (Integer) value;
        }
        return true;
      }
      case "isShowOfflineToast": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        ((Aweme) instance).isShowOfflineToast = (Boolean) value;
        return true;
      }
      // banners is a list read through BannerListTypeToken and stored through a raw List cast.
      case "banners": {
        Object value = provider
                .getAdapterFor(new BannerListTypeToken())
                .read(reader);
        ((Aweme) instance).banners = (List) (value);
        return true;
      }
      // Reads a nested Aweme with the provider's adapter for Aweme.class. The forwarded item is
      // therefore built by whatever that adapter does, not as a StoryCollection by this class. A
      // null result clears forwardItem.
      case "forward_item": {
        Object value = provider
                .getAdapter(Aweme.class)
                .read(reader);
        ((Aweme) instance).forwardItem = (Aweme) (value);
        return true;
      }
      // The key video_labels is read through VideoLabelListTypeToken and is kept apart from
      // video_text.
      case "video_labels": {
        Object value = provider
                .getAdapterFor(new VideoLabelListTypeToken())
                .read(reader);
        ((Aweme) instance).videoLabels = (List) (value);
        return true;
      }
      // perfSurveyVideoOrdinal is an Integer with the usual guard, and no range check is applied.
      case "perfSurveyVideoOrdinal": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).perfSurveyVideoOrdinal = (Integer) value;
        }
        return true;
      }
      // music_promo_id is a String, while with_promotional_music below is a separate Boolean. The
      // two are not cross-checked.
      case "music_promo_id": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).musicPromoId = (String) (value);
        return true;
      }
      case "with_promotional_music": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).withPromotionalMusic = (Boolean) value;
        }
        return true;
      }
      // The key hybrid_label (singular) holds a list read through HybridLabelListTypeToken into
      // hybridLabels.
      case "hybrid_label": {
        Object value = provider
                .getAdapterFor(new HybridLabelListTypeToken())
                .read(reader);
        ((Aweme) instance).hybridLabels = (List) (value);
        return true;
      }
      // can_play stores true or false, and a null keeps the earlier canPlay.
      case "can_play": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).canPlay = (Boolean) value;
        }
        return true;
      }
      // upvote_info, upvote_reason and upvote_preload each use their own adapter and their own
      // field.
      case "upvote_info": {
        Object value = provider
                .getAdapter(UpvoteInfo.class)
                .read(reader);
        ((Aweme) instance).upvoteInfo = (UpvoteInfo) (value);
        return true;
      }
      // perfSurveyDecision is a struct, so a null result clears it, unlike the guarded perfSurvey
      // flags.
      case "perfSurveyDecision": {
        Object value = provider
                .getAdapter(PerfSurveyDecisionStruct.class)
                .read(reader);
        ((Aweme) instance).perfSurveyDecision = (PerfSurveyDecisionStruct) (value);
        return true;
      }
      // statistics is read as one AwemeStatistics object and replaces the stored one.
      case "statistics": {
        Object value = provider
                .getAdapter(AwemeStatistics.class)
                .read(reader);
        ((Aweme) instance).statistics = (AwemeStatistics) (value);
        return true;
      }
      case "mask_info": {
        Object value = provider
                .getAdapter(VideoMaskInfo.class)
                .read(reader);
        ((Aweme) instance).videoMaskInfo = (VideoMaskInfo) (value);
        return true;
      }
      // The key is plural but is read as a single NowPostInfo object, not as a list.
      case "now_posts": {
        Object value = provider
                .getAdapter(NowPostInfo.class)
                .read(reader);
        ((Aweme) instance).nowPostInfo = (NowPostInfo) (value);
        return true;
      }
      // card fills a FeedCardStruct, or null.
      case "card": {
        Object value = provider
                .getAdapter(FeedCardStruct.class)
                .read(reader);
        ((Aweme) instance).card = (FeedCardStruct) (value);
        return true;
      }
      // desc holds the description text. Its language comes only from the separate desc_language
      // key, and nothing links the two here.
      case "desc": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).desc = (String) (value);
        return true;
      }
      // content_level is an Integer that is kept when the adapter returns null.
      case "content_level": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).contentLevel = (Integer) value;
        }
        return true;
      }
      // request_id is a String stored in requestId. preRequestId, further up, is a different key
      // and field.
      case "request_id": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).requestId = (String) (value);
        return true;
      }
      // The key ai_chat_meta is stored in aiChatEditorInfo.
      case "ai_chat_meta": {
        Object value = provider
                .getAdapter(AiChatEditorInfo.class)
                .read(reader);
        ((Aweme) instance).aiChatEditorInfo = (AiChatEditorInfo) (value);
        return true;
      }
      case "visual_search_info": {
        Object value = provider
                .getAdapter(VisualSearchInfoStruct.class)
                .read(reader);
        ((Aweme) instance).visualSearchInfo = (VisualSearchInfoStruct) (value);
        return true;
      }
      // is_vr changes isVr only when the result is non-null.
      case "is_vr": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isVr = (Boolean) value;
        }
        return true;
      }
      case "music": {
        Object value = provider
                .getAdapter(Music.class)
                .read(reader);
        ((Aweme) instance).music = (Music) (value);
        return true;
      }
      case "title": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).title = (String) (value);
        return true;
      }
      // video is read as one Video object. A null result clears the video field.
      case "video": {
        Object value = provider
                .getAdapter(Video.class)
                .read(reader);
        ((Aweme) instance).video = (Video) (value);
        return true;
      }
      // The key risk_infos (plural) is read as a single AwemeRiskModel and stored in
      // awemeRiskModel.
      case "risk_infos": {
        Object value = provider
                .getAdapter(AwemeRiskModel.class)
                .read(reader);
        ((Aweme) instance).awemeRiskModel = (AwemeRiskModel) (value);
        return true;
      }
      // The map is read through ConcurrentHashMapTypeToken and then cast to ConcurrentHashMap.
      // That cast throws ClassCastException unless the token's adapter actually produces a
      // ConcurrentHashMap, or null.
      case "normalBizFields": {
        Object value = provider
                .getAdapterFor(new ConcurrentHashMapTypeToken())
                .read(reader);
        ((Aweme) instance).normalBizFields = (ConcurrentHashMap) (value);
        return true;
      }
      // The key raw_ad_data is stored in awemeRawAd.
      case "raw_ad_data": {
        Object value = provider
                .getAdapter(AwemeRawAd.class)
                .read(reader);
        ((Aweme) instance).awemeRawAd = (AwemeRawAd) (value);
        return true;
      }
      // The first of the five keys that write StoryCollection's own fields. The cast here is to
      // StoryCollection rather than Aweme.
      case "needRefresh": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        // The same null guard as the Aweme Booleans: a null leaves needRefresh as newInstance or
        // an earlier key set it.
        if (value != null) {
          ((StoryCollection) instance).needRefresh = (Boolean) value;
        }
        return true;
      }
      // feedCacheStatistics and offlineStatistics are separate camelCase struct keys, each of
      // which may be set to null.
      case "feedCacheStatistics": {
        Object value = provider
                .getAdapter(FeedCacheStatistics.class)
                .read(reader);
        ((Aweme) instance).feedCacheStatistics = (FeedCacheStatistics) (value);
        return true;
      }
      // The key aweme_acl is stored in awemeACLShareInfo.
      case "aweme_acl": {
        Object value = provider
                .getAdapter(AwemeACLShare.class)
                .read(reader);
        ((Aweme) instance).awemeACLShareInfo = (AwemeACLShare) (value);
        return true;
      }
      // The key ttec_search_growth_info is stored in ecSearchGrowthInfo.
      case "ttec_search_growth_info": {
        Object value = provider
                .getAdapter(EcSearchGrowthInfo.class)
                .read(reader);
        ((Aweme) instance).ecSearchGrowthInfo = (EcSearchGrowthInfo) (value);
        return true;
      }
      case "replaceScene": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).replaceScene = (String) (value);
        return true;
      }
      // isRecycle and isRefresh are independent guarded Booleans; setting one never touches the
      // other.
      case "isRecycle": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isRecycle = (Boolean) value;
        }
        return true;
      }
      case "isRefresh": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isRefresh = (Boolean) value;
        }
        return true;
      }
      // group_id is stored as a String alongside aweme_id, and the two are not compared here.
      case "group_id": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).groupId = (String) (value);
        return true;
      }
      // trans_params is kept as a raw String; nothing here parses its contents.
      case "trans_params": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).transParams = (String) (value);
        return true;
      }
      case "item_distribute_source": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).itemDistributeSource = (String) (value);
        return true;
      }
      // surveyState is read with SurveyStateStruct's adapter, and null clears it.
      case "surveyState": {
        Object value = provider
                .getAdapter(SurveyStateStruct.class)
                .read(reader);
        ((Aweme) instance).surveyState = (SurveyStateStruct) (value);
        return true;
      }
      case "repost_data": {
        Object value = provider
                .getAdapter(AwemeRepostData.class)
                .read(reader);
        ((Aweme) instance).awemeRepostData = (AwemeRepostData) (value);
        return true;
      }
      // The key minor_risk is stored in minorRisk.
      case "minor_risk": {
        Object value = provider
                .getAdapter(AwemeMinorRisk.class)
                .read(reader);
        ((Aweme) instance).minorRisk = (AwemeMinorRisk) (value);
        return true;
      }
      // The key misc_info is stored as a String in uploadMiscInfoStructStr. It is not parsed into
      // a struct here.
      case "misc_info": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).uploadMiscInfoStructStr = (String) (value);
        return true;
      }
      case "bubble_info": {
        Object value = provider
                .getAdapter(AwemeBubbleInfo.class)
                .read(reader);
        ((Aweme) instance).bubbleInfo = (AwemeBubbleInfo) (value);
        return true;
      }
      // The key model_score is kept as a String in modelScoreMapStr. No map is built from it in
      // this method.
      case "model_score": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).modelScoreMapStr = (String) (value);
        return true;
      }
      case "desc_language": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).descLanguage = (String) (value);
        return true;
      }
      // cmt_swt is a guarded Boolean, so a null keeps the earlier cmtSwt.
      case "cmt_swt": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).cmtSwt = (Boolean) value;
        }
        return true;
      }
      case "perfSurveyNotified": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).perfSurveyNotified = (Boolean) value;
        }
        return true;
      }
      // Read with the Float adapter, the only Float key in this switch. A null keeps the previous
      // offlineFusionPredictScore.
      case "offline_fusion_predict_score": {
        Object value = provider
                .getAdapter(Float.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).offlineFusionPredictScore = (Float) value;
        }
        return true;
      }
      case "insertedStoryList": {
        // insertedStoryList, draftStoryList and filledStoryList all read through StoryListTypeToken
        // into separate StoryCollection fields. A null for any of them clears only that list.
        Object value = provider
                .getAdapterFor(new StoryListTypeToken())
                .read(reader);
        ((StoryCollection) instance).insertedStoryList = (List) (value);
        return true;
      }
      // The key is_description_translatable is stored in isDescTranslatable.
      case "is_description_translatable": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isDescTranslatable = (Boolean) value;
        }
        return true;
      }
      case "isReferralFakeAweme": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isReferralFakeAweme = (Boolean) value;
        }
        return true;
      }
      // The key inflowRsData is read as one SearchMixFeed object.
      case "inflowRsData": {
        Object value = provider
                .getAdapter(SearchMixFeed.class)
                .read(reader);
        ((Aweme) instance).inflowRsData = (SearchMixFeed) (value);
        return true;
      }
      case "perfSurveyArmed": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).perfSurveyArmed = (Boolean) value;
        }
        return true;
      }
      // promote_toast_key and promote_toast are two separate String keys; either may be present
      // without the other.
      case "promote_toast_key": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).promoteToastKey = (String) (value);
        return true;
      }
      case "promote_toast": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).promoteToast = (String) (value);
        return true;
      }
      // An array here replaces draftStoryList wholesale, and a null result leaves the field null
      // rather than an empty list. Code that reads draftStoryList must allow for null.
      case "draftStoryList": {
        Object value = provider
                .getAdapterFor(new StoryListTypeToken())
                .read(reader);
        ((StoryCollection) instance).draftStoryList = (List) (value);
        return true;
      }
      case "market_sub_type": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).marketSubType = (Integer) value;
        }
        return true;
      }
      // The key original_client_text is stored in originalClientText as a ClientText.
      case "original_client_text": {
        Object value = provider
                .getAdapter(ClientText.class)
                .read(reader);
        ((Aweme) instance).originalClientText = (ClientText) (value);
        return true;
      }
      // The key interaction_stickers is read through InteractStickerListTypeToken into
      // interactStickerStructs.
      case "interaction_stickers": {
        Object value = provider
                .getAdapterFor(new InteractStickerListTypeToken())
                .read(reader);
        ((Aweme) instance).interactStickerStructs = (List) (value);
        return true;
      }
      case "offlineStatistics": {
        Object value = provider
                .getAdapter(OfflineStatistics.class)
                .read(reader);
        ((Aweme) instance).offlineStatistics = (OfflineStatistics) (value);
        return true;
      }
      // mdlVideoPath is a String key, stored as given.
      case "mdlVideoPath": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).mdlVideoPath = (String) (value);
        return true;
      }
      case "generalMaskInfo": {
        Object value = provider
                .getAdapter(VideoMaskInfo.class)
                .read(reader);
        ((Aweme) instance).generalMaskInfo = (VideoMaskInfo) (value);
        return true;
      }
      // The key soc_post is stored as an Integer in socPost.
      case "soc_post": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).socPost = (Integer) value;
        }
        return true;
      }
      case "music_discovery_info": {
        Object value = provider
                .getAdapter(MusicDiscoveryInfo.class)
                .read(reader);
        ((Aweme) instance).musicDiscoveryInfo = (MusicDiscoveryInfo) (value);
        return true;
      }
      // The key cha_list is read through ChallengeListTypeToken into challengeList.
      case "cha_list": {
        Object value = provider
                .getAdapterFor(new ChallengeListTypeToken())
                .read(reader);
        ((Aweme) instance).challengeList = (List) (value);
        return true;
      }
      // The third story-list key. Like insertedStoryList and draftStoryList, it builds a fresh
      // StoryListTypeToken, and it writes only filledStoryList.
      case "filledStoryList": {
        Object value = provider
                .getAdapterFor(new StoryListTypeToken())
                .read(reader);
        ((StoryCollection) instance).filledStoryList = (List) (value);
        return true;
      }
      case "upvote_preload": {
        Object value = provider
                .getAdapter(UpvotePreloadStruct.class)
                .read(reader);
        ((Aweme) instance).upvotePreloadStruct = (UpvotePreloadStruct) (value);
        return true;
      }
      // story_type is an Integer kept on Aweme. It is separate from is_tiktok_story, which is a
      // Boolean further down.
      case "story_type": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).storyType = (Integer) value;
        }
        return true;
      }
      // The key stickers is read as one String into stickerIDs, not as a list.
      case "stickers": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).stickerIDs = (String) (value);
        return true;
      }
      case "image_post_info": {
        Object value = provider
                .getAdapter(PhotoModeImageInfo.class)
                .read(reader);
        ((Aweme) instance).photoModeImageInfo = (PhotoModeImageInfo) (value);
        return true;
      }
      // awemeSourceType is a String, while awemeCacheType and awemeCacheSceneType are Integers, so
      // each one needs its matching JSON type.
      case "awemeSourceType": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).awemeSourceType = (String) (value);
        return true;
      }
      // The key collect_stat is stored in collectStatus as an Integer.
      case "collect_stat": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).collectStatus = (Integer) value;
        }
        return true;
      }
      // awemePosition keeps its earlier value when the adapter yields null.
      case "awemePosition": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).awemePosition = (Integer) value;
        }
        return true;
      }
      // The last StoryCollection-specific key. It reads one UserStory and may clear userStory with
      // null.
      case "user_story": {
        Object value = provider
                .getAdapter(UserStory.class)
                .read(reader);
        ((StoryCollection) instance).userStory = (UserStory) (value);
        return true;
      }
      // The map is read through MobParamsMapTypeToken and cast to HashMap. The cast fails unless
      // the adapter returns a HashMap or a subclass of it, or null.
      case "mMobParams": {
        Object value = provider
                .getAdapterFor(new MobParamsMapTypeToken())
                .read(reader);
        ((Aweme) instance).mMobParams = (HashMap) (value);
        return true;
      }
      // log_info works like mMobParams but with LogInfoMapTypeToken, and it writes logInfo.
      case "log_info": {
        Object value = provider
                .getAdapterFor(new LogInfoMapTypeToken())
                .read(reader);
        ((Aweme) instance).logInfo = (HashMap) (value);
        return true;
      }
      case "anchors_extras": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).anchorsExtras = (String) (value);
        return true;
      }
      // mConcatAndUploadState is an Integer kept on Aweme and guarded against null.
      case "mConcatAndUploadState": {
        Object value = provider
                .getAdapter(Integer.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).mConcatAndUploadState = (Integer) value;
        }
        return true;
      }
      case "is_tiktok_story": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isTikTokStory = (Boolean) value;
        }
        return true;
      }
      // music_volume is read as a String, not as a number.
      case "music_volume": {
        Object value = provider
                .getAdapter(String.class)
                .read(reader);
        ((Aweme) instance).musicVolume = (String) (value);
        return true;
      }
      case "is_paid_content": {
        Object value = provider
                .getAdapter(Boolean.class)
                .read(reader);
        if (value != null) {
          ((Aweme) instance).isPaidContent = (Boolean) value;
        }
        return true;
      }
      // The last named key. realtime_fcp_config is stored in realtimeFcpConfig, with null allowed.
      case "realtime_fcp_config": {
        Object value = provider
                .getAdapter(RealtimeFcpConfig.class)
                .read(reader);
        ((Aweme) instance).realtimeFcpConfig = (RealtimeFcpConfig) (value);
        return true;
      }
    }
    // Reached for any key that no case names. The reader has not been touched, so the key's value
    // is still pending, and the caller must skip or consume it before the next name can be read.
    // No field of the instance changes on this path.
    return false;
  }

}
