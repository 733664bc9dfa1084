/*
 * Fills an Aweme from a JSON object, key by key. newInstance creates the empty target. For each
 * known key, readField takes the adapter for that field's type from the inherited provider, reads
 * exactly one value and stores it. Boolean, Integer and Long values are stored only when non-null,
 * so a JSON null leaves the field as it was. Strings, nested objects, lists and the map are
 * assigned as read, so a null overwrites them. Lists and the log map are decoded through type
 * tokens, and nested types such as User, Video and Music through whatever adapter the provider
 * holds for them.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import app.core.InteractStickerListTypeToken;
import com.google.gson.stream.JsonReader;
import app.core.LogInfoMapTypeToken;
import app.core.MaskInfoListTypeToken;
import app.core.TextExtraListTypeToken;
import app.core.TextVideoLabelListTypeToken;

import com.ss.android.ugc.aweme.minilite.base.share.ShareInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeACLShare;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeAigcModel;
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeRiskModel;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatistics;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatus;
import com.ss.android.ugc.aweme.minilite.feed.model.ClientText;
import com.ss.android.ugc.aweme.minilite.feed.model.CommerceInfo;
import com.ss.android.ugc.aweme.feed.model.InteractPermission;
import com.ss.android.ugc.aweme.minilite.feed.model.Music;
import com.ss.android.ugc.aweme.feed.model.PaidContentInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.RoomFeedCellStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoControl;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoReplyStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvoteInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvotePreloadStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.repost.UpvoteReason;
import com.ss.android.ugc.aweme.minilite.feed.model.search.CommentSuggestWordList;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$model$Aweme extends BaseAdapter {
  /**
   * The provider that readField uses comes from BaseAdapter, which receives the root.
   */
  public OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$model$Aweme(GsonAdapterProvider root) {
    super(root);
  }

  @Override
  public final Object newInstance() {
    return new Aweme();
  }

  @Override
  public final boolean readField(String name, Object holder, JsonReader reader) throws IOException {
    switch (name) {
      // This is the pattern for every Integer, Boolean and Long key: the result is checked before
      // it is assigned, so {"item_duet":null} keeps the earlier duetSetting. If the field is
      // primitive, the check also avoids unboxing null.
      case "item_duet": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.duetSetting = value;
        }
        return true;
      }
      case "upvote_reason": {
        Aweme typed = (Aweme)holder;
        // Nested objects are stored as returned, so a JSON null here resets upvoteReason to null.
        UpvoteReason value = (UpvoteReason)provider.getAdapter(UpvoteReason.class).read(reader);
        typed.upvoteReason = value;
        return true;
      }
      case "text_extra": {
        Aweme typed = (Aweme)holder;
        // Each read builds a new token instance, and its type decides which adapter the provider
        // returns. The raw List is stored as is, null included, so an empty JSON array and null
        // give different results.
        List value = (List)provider.getAdapterFor(new TextExtraListTypeToken()).read(reader);
        typed.textExtra = value;
        return true;
      }
      case "item_source_category": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.mItemSourceCategory = value;
        }
        return true;
      }
      case "item_react": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.reactSetting = value;
        }
        return true;
      }
      case "paid_content_info": {
        Aweme typed = (Aweme)holder;
        PaidContentInfo value = (PaidContentInfo)provider.getAdapter(PaidContentInfo.class).read(reader);
        typed.mPaidContentInfo = value;
        return true;
      }
      case "share_info": {
        Aweme typed = (Aweme)holder;
        ShareInfo value = (ShareInfo)provider.getAdapter(ShareInfo.class).read(reader);
        typed.shareInfo = value;
        return true;
      }
      // Keys are matched verbatim, so camelCase keys such as awemeCacheType and feedLogPb match
      // only input spelled exactly that way.
      case "awemeCacheType": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.awemeCacheType = value;
        }
        return true;
      }
      case "feedLogPb": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.feedLogPb = value;
        return true;
      }
      case "video_reply_info": {
        Aweme typed = (Aweme)holder;
        VideoReplyStruct value = (VideoReplyStruct)provider.getAdapter(VideoReplyStruct.class).read(reader);
        typed.videoReplyStruct = value;
        return true;
      }
      case "video_text": {
        Aweme typed = (Aweme)holder;
        List value = (List)provider.getAdapterFor(new TextVideoLabelListTypeToken()).read(reader);
        typed.textVideoLabels = value;
        return true;
      }
      // mask_infos fills videoMaskInfos. Renaming the field needs this assignment changed, while
      // the JSON key stays as it is.
      case "mask_infos": {
        Aweme typed = (Aweme)holder;
        List value = (List)provider.getAdapterFor(new MaskInfoListTypeToken()).read(reader);
        typed.videoMaskInfos = value;
        return true;
      }
      case "share_url": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.shareUrl = value;
        return true;
      }
      case "suggest_words": {
        Aweme typed = (Aweme)holder;
        CommentSuggestWordList value = (CommentSuggestWordList)provider.getAdapter(CommentSuggestWordList.class).read(reader);
        typed.commentSuggestWordList = value;
        return true;
      }
      case "aweme_id": {
        Aweme typed = (Aweme)holder;
        // aweme_id goes into aid. If the key is absent, aid keeps whatever the Aweme constructor
        // left there.
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.aid = value;
        return true;
      }
      case "has_promote_entry": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.hasPromoteEntry = value;
        }
        return true;
      }
      // This follows the Boolean guard, so {"livePreviewLongPressDisabled":false} stores false and
      // only null is ignored.
      case "livePreviewLongPressDisabled": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.livePreviewLongPressDisabled = value;
        }
        return true;
      }
      case "author": {
        Aweme typed = (Aweme)holder;
        // author and sharer both use the User adapter but fill separate fields, so one never
        // stands in for the other.
        User value = (User)provider.getAdapter(User.class).read(reader);
        typed.author = value;
        return true;
      }
      case "preRequestId": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.preRequestId = value;
        return true;
      }
      case "aweme_type": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.awemeType = value;
        }
        return true;
      }
      case "video_control": {
        Aweme typed = (Aweme)holder;
        VideoControl value = (VideoControl)provider.getAdapter(VideoControl.class).read(reader);
        typed.videoControl = value;
        return true;
      }
      // The begin and end times are stored independently, with no check between them: begin 5000
      // and end 3000 are both kept as given.
      case "music_end_time_in_ms": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.musicEndTime = value;
        }
        return true;
      }
      case "music_begin_time_in_ms": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.musicBeginTime = value;
        }
        return true;
      }
      case "is_ads": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.isAd = value;
        }
        return true;
      }
      case "is_top": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.isTop = value;
        }
        return true;
      }
      // Here log_pb decodes into Aweme.ImprWrapper, while the feed-list adapter decodes the same
      // key into LogPbBean. The type depends on which object holds the key.
      case "log_pb": {
        Aweme typed = (Aweme)holder;
        Aweme.ImprWrapper value = (Aweme.ImprWrapper)provider.getAdapter(Aweme.ImprWrapper.class).read(reader);
        typed.logPb = value;
        return true;
      }
      case "aigc_info": {
        Aweme typed = (Aweme)holder;
        AwemeAigcModel value = (AwemeAigcModel)provider.getAdapter(AwemeAigcModel.class).read(reader);
        typed.aigcInfo = value;
        return true;
      }
      case "room_cell": {
        Aweme typed = (Aweme)holder;
        RoomFeedCellStruct value = (RoomFeedCellStruct)provider.getAdapter(RoomFeedCellStruct.class).read(reader);
        typed.mRoomFeedCellStruct = value;
        return true;
      }
      case "sharer": {
        Aweme typed = (Aweme)holder;
        User value = (User)provider.getAdapter(User.class).read(reader);
        typed.sharer = value;
        return true;
      }
      case "status": {
        Aweme typed = (Aweme)holder;
        AwemeStatus value = (AwemeStatus)provider.getAdapter(AwemeStatus.class).read(reader);
        typed.status = value;
        return true;
      }
      case "interact_permission": {
        Aweme typed = (Aweme)holder;
        InteractPermission value = (InteractPermission)provider.getAdapter(InteractPermission.class).read(reader);
        typed.interactPermission = value;
        return true;
      }
      case "awemeCacheSceneType": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.awemeCacheSceneType = value;
        }
        return true;
      }
      case "user_digged": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.userDigg = value;
        }
        return true;
      }
      case "item_comment_settings": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.itemCommentSetting = value;
        }
        return true;
      }
      // create_time is the only key in this switch read as Long. It is stored only when non-null,
      // and the number is not converted in any way.
      case "create_time": {
        Aweme typed = (Aweme)holder;
        Long value = (Long)provider.getAdapter(Long.class).read(reader);
        if (value != null) {
          typed.createTime = value;
        }
        return true;
      }
      case "commerce_info": {
        Aweme typed = (Aweme)holder;
        CommerceInfo value = (CommerceInfo)provider.getAdapter(CommerceInfo.class).read(reader);
        typed.commerceInfo = value;
        return true;
      }
      case "is_reused": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.isReused = value;
        }
        return true;
      }
      case "item_stitch": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.stitchSetting = value;
        }
        return true;
      }
      case "with_promotional_music": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.withPromotionalMusic = value;
        }
        return true;
      }
      case "can_play": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.canPlay = value;
        }
        return true;
      }
      case "upvote_info": {
        Aweme typed = (Aweme)holder;
        UpvoteInfo value = (UpvoteInfo)provider.getAdapter(UpvoteInfo.class).read(reader);
        typed.upvoteInfo = value;
        return true;
      }
      case "statistics": {
        Aweme typed = (Aweme)holder;
        AwemeStatistics value = (AwemeStatistics)provider.getAdapter(AwemeStatistics.class).read(reader);
        typed.statistics = value;
        return true;
      }
      case "desc": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.desc = value;
        return true;
      }
      case "content_level": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.contentLevel = value;
        }
        return true;
      }
      // request_id fills requestId. preRequestId has its own key and field, and nothing here
      // copies one into the other.
      case "request_id": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.requestId = value;
        return true;
      }
      case "is_vr": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.isVr = value;
        }
        return true;
      }
      case "music": {
        Aweme typed = (Aweme)holder;
        Music value = (Music)provider.getAdapter(Music.class).read(reader);
        typed.music = value;
        return true;
      }
      case "title": {
        Aweme typed = (Aweme)holder;
        // If a key repeats, its case runs again and the later value replaces the earlier one:
        // {"title":"a","title":"b"} leaves "b". A later null still clears an unguarded field like
        // this one.
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.title = value;
        return true;
      }
      case "video": {
        Aweme typed = (Aweme)holder;
        Video value = (Video)provider.getAdapter(Video.class).read(reader);
        typed.video = value;
        return true;
      }
      case "risk_infos": {
        Aweme typed = (Aweme)holder;
        AwemeRiskModel value = (AwemeRiskModel)provider.getAdapter(AwemeRiskModel.class).read(reader);
        typed.awemeRiskModel = value;
        return true;
      }
      // The key aweme_acl maps to awemeACLShareInfo, which is decoded by the AwemeACLShare
      // adapter.
      case "aweme_acl": {
        Aweme typed = (Aweme)holder;
        AwemeACLShare value = (AwemeACLShare)provider.getAdapter(AwemeACLShare.class).read(reader);
        typed.awemeACLShareInfo = value;
        return true;
      }
      case "item_distribute_source": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.itemDistributeSource = value;
        return true;
      }
      case "repost_data": {
        Aweme typed = (Aweme)holder;
        AwemeRepostData value = (AwemeRepostData)provider.getAdapter(AwemeRepostData.class).read(reader);
        typed.awemeRepostData = value;
        return true;
      }
      case "desc_language": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.descLanguage = value;
        return true;
      }
      // cmt_swt goes into cmtSwt, and is_description_translatable into isDescTranslatable. Both
      // are guarded Booleans, so only a non-null value changes them.
      case "cmt_swt": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.cmtSwt = value;
        }
        return true;
      }
      case "is_description_translatable": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.isDescTranslatable = value;
        }
        return true;
      }
      case "isReferralFakeAweme": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.isReferralFakeAweme = value;
        }
        return true;
      }
      case "promote_toast_key": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.promoteToastKey = value;
        return true;
      }
      case "promote_toast": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.promoteToast = value;
        return true;
      }
      case "original_client_text": {
        Aweme typed = (Aweme)holder;
        ClientText value = (ClientText)provider.getAdapter(ClientText.class).read(reader);
        typed.originalClientText = value;
        return true;
      }
      case "interaction_stickers": {
        Aweme typed = (Aweme)holder;
        List value = (List)provider.getAdapterFor(new InteractStickerListTypeToken()).read(reader);
        typed.interactStickerStructs = value;
        return true;
      }
      // mdlVideoPath is an unguarded String: "mdlVideoPath": null clears any earlier path.
      case "mdlVideoPath": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.mdlVideoPath = value;
        return true;
      }
      case "upvote_preload": {
        Aweme typed = (Aweme)holder;
        UpvotePreloadStruct value = (UpvotePreloadStruct)provider.getAdapter(UpvotePreloadStruct.class).read(reader);
        typed.upvotePreloadStruct = value;
        return true;
      }
      case "awemeSourceType": {
        Aweme typed = (Aweme)holder;
        String value = (String)provider.getAdapter(String.class).read(reader);
        typed.awemeSourceType = value;
        return true;
      }
      case "collect_stat": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.collectStatus = value;
        }
        return true;
      }
      // awemePosition is an Integer guarded against null only. Zero or negative values are stored
      // unchanged, since no range is checked.
      case "awemePosition": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.awemePosition = value;
        }
        return true;
      }
      // log_info is read through LogInfoMapTypeToken into a HashMap. A JSON null sets logInfo to
      // null, not to an empty map.
      case "log_info": {
        Aweme typed = (Aweme)holder;
        HashMap value = (HashMap)provider.getAdapterFor(new LogInfoMapTypeToken()).read(reader);
        typed.logInfo = value;
        return true;
      }
      // This key matches the field name exactly, including its leading m.
      case "mConcatAndUploadState": {
        Aweme typed = (Aweme)holder;
        Integer value = (Integer)provider.getAdapter(Integer.class).read(reader);
        if (value != null) {
          typed.mConcatAndUploadState = value;
        }
        return true;
      }
      // is_paid_content sets the Boolean isPaidContent, and paid_content_info sets the separate
      // mPaidContentInfo object. Neither key affects the other field.
      case "is_paid_content": {
        Aweme typed = (Aweme)holder;
        Boolean value = (Boolean)provider.getAdapter(Boolean.class).read(reader);
        if (value != null) {
          typed.isPaidContent = value;
        }
        return true;
      }
    }
    // Any other key, including ones the feed-list adapter handles such as cursor, returns false
    // with reader untouched.
    return false;
  }
}
