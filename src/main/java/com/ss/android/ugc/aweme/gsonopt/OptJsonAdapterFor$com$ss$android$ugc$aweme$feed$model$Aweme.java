/*
 * Builds an Aweme from a JSON object by mapping each known JSON key to one field of that Aweme.
 * newInstance supplies an empty Aweme, and readField is called once per key with that object and a
 * reader positioned at the key's value. Each call reads exactly one value, using an adapter from
 * the shared GsonAdapterProvider, and stores it. Nested objects, lists and maps are handed to the
 * provider's adapters, including a nested Aweme for the forwarded item. Most boxed numbers and
 * flags are written only when non-null, while object, string, list and map values are stored as
 * read, including null.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.AnchorListTypeToken;
import app.core.BannerListTypeToken;
import app.core.ChallengeListTypeToken;
import app.core.ChunkInfoStruct;
import app.core.ConcurrentHashMapTypeToken;
import app.core.FeedCacheStatistics;
import app.core.GsonAdapterProvider;
import app.core.HybridLabelListTypeToken;
import app.core.InteractStickerListTypeToken;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import app.core.LogInfoMapTypeToken;
import app.core.MaskInfoListTypeToken;
import app.core.MobParamsMapTypeToken;
import app.core.OfflineStatistics;
import app.core.PerfSurveyDecisionStruct;
import app.core.PreviewDataStruct;
import app.core.SurveyStateStruct;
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

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps no state of its own. Every value is read through the provider handed to the constructor
 * and kept by BaseAdapter as the inherited provider field, so the same instance can serve any
 * number of readField calls in sequence.
 */
public class OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$model$Aweme extends BaseAdapter {

	/**
	 * The provider must be non-null. readField dereferences it on every known key, so a null
	 * provider would fail with a NullPointerException on the first recognised key, not here.
	 */
	public OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$model$Aweme(GsonAdapterProvider provider) {
		super(provider);
	}

	/**
	 * Creates the empty target with Aweme's no-argument constructor. Every field keeps its
	 * declared default until readField overwrites it, so a key missing from the JSON leaves its
	 * field at that default.
	 */
	@Override
	public final Object newInstance() {
		return new Aweme();
	}

	// Reads the value for one JSON key into the Aweme; returns false for keys it does not know.
	@Override
	public final boolean readField(String key, Object target, JsonReader reader) throws IOException {
		// A switch on a String matches case-sensitively on the exact text, so "Aweme_id" would
		// fall to default. A null key throws NullPointerException here, before any value is read.
		switch(key) {
			case "item_duet": {
				// The value is always read first so the reader moves past it, even when nothing is
				// stored. Only a non-null result is unboxed into the field. For example,
				// {"item_duet": 2} sets duetSetting to 2, while {"item_duet": null} consumes the
				// null and keeps the earlier value.
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).duetSetting = (Integer)value;
				break;
			}
			case "upvote_reason": {
				// Object-valued keys are stored without a null check. A JSON null therefore
				// replaces any value set earlier, for this key or the same key seen before, with
				// null.
				Object value = provider.getAdapter(UpvoteReason.class).read(reader);
				((Aweme)target).upvoteReason = (UpvoteReason)value;
				break;
			}
			case "text_extra": {
				// Lists are resolved with getAdapterFor and a fresh type token on each call, so
				// the adapter is looked up for the parameterised list type rather than a bare
				// List. The cast to a raw List is unchecked, so the element types rest entirely on
				// that adapter.
				Object value = provider.getAdapterFor(new TextExtraListTypeToken()).read(reader);
				((Aweme)target).textExtra = (List)value;
				break;
			}
			case "perfSurveyShowing": {
				// Boolean keys follow the same read-then-check pattern as Integer ones. A JSON
				// null is consumed, and the flag keeps its current value instead of being cleared.
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).perfSurveyShowing = (Boolean)value;
				break;
			}
			case "item_source_category": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).mItemSourceCategory = (Integer)value;
				break;
			}
			case "share_to_story_info": {
				Object value = provider.getAdapter(ShareToStoryStruct.class).read(reader);
				((Aweme)target).share2StoryStruct = (ShareToStoryStruct)value;
				break;
			}
			case "item_react": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).reactSetting = (Integer)value;
				break;
			}
			case "paid_content_info": {
				Object value = provider.getAdapter(PaidContentInfo.class).read(reader);
				((Aweme)target).mPaidContentInfo = (PaidContentInfo)value;
				break;
			}
			case "story_metadata": {
				Object value = provider.getAdapter(StoryMetadata.class).read(reader);
				((Aweme)target).storyMetadata = (StoryMetadata)value;
				break;
			}
			case "share_info": {
				Object value = provider.getAdapter(ShareInfo.class).read(reader);
				((Aweme)target).shareInfo = (ShareInfo)value;
				break;
			}
			// Keys in camelCase like this one match their field names, while most snake_case keys
			// feed differently named fields. Changing a key on the JSON side sends it to the
			// default branch, which only reports false.
			case "awemeCacheType": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).awemeCacheType = (Integer)value;
				break;
			}
			case "batch_id": {
				// Strings are stored exactly as read, with no trimming and no emptiness check. An
				// empty string stays empty, and a JSON null sets batchId to null.
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).batchId = (String)value;
				break;
			}
			case "feedLogPb": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).feedLogPb = (String)value;
				break;
			}
			case "video_reply_info": {
				Object value = provider.getAdapter(VideoReplyStruct.class).read(reader);
				((Aweme)target).videoReplyStruct = (VideoReplyStruct)value;
				break;
			}
			case "video_text": {
				// Two label lists come from different keys and tokens: video_text fills
				// textVideoLabels and video_labels fills videoLabels. Each key replaces only its
				// own list.
				Object value = provider.getAdapterFor(new TextVideoLabelListTypeToken()).read(reader);
				((Aweme)target).textVideoLabels = (List)value;
				break;
			}
			case "mask_infos": {
				// The list under mask_infos is separate from the single mask_info object further
				// down. The two keys fill different fields and never merge.
				Object value = provider.getAdapterFor(new MaskInfoListTypeToken()).read(reader);
				((Aweme)target).videoMaskInfos = (List)value;
				break;
			}
			case "ttt_product_recall_type": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).productRecallType = (Integer)value;
				break;
			}
			case "share_url": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).shareUrl = (String)value;
				break;
			}
			case "suggest_words": {
				Object value = provider.getAdapter(CommentSuggestWordList.class).read(reader);
				((Aweme)target).commentSuggestWordList = (CommentSuggestWordList)value;
				break;
			}
			case "chunk_info": {
				Object value = provider.getAdapter(ChunkInfoStruct.class).read(reader);
				((Aweme)target).chunkInfo = (ChunkInfoStruct)value;
				break;
			}
			case "aweme_id": {
				// The item id is kept as a String in aid. That is the field other code reads for
				// the id, not a field named after the JSON key.
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).aid = (String)value;
				break;
			}
			case "reportMaskInfo": {
				// Five keys read a VideoMaskInfo, each into its own field: reportMaskInfo,
				// photosensitiveMaskInfo, contentClassificationMaskInfo, mask_info and
				// generalMaskInfo. A value under one key never touches the others.
				Object value = provider.getAdapter(VideoMaskInfo.class).read(reader);
				((Aweme)target).reportMaskInfo = (VideoMaskInfo)value;
				break;
			}
			case "has_promote_entry": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).hasPromoteEntry = (Integer)value;
				break;
			}
			case "livePreviewLongPressDisabled": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).livePreviewLongPressDisabled = (Boolean)value;
				break;
			}
			case "showRepostGuideLabel": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).showRepostGuideLabel = (Boolean)value;
				break;
			}
			case "is_3rd_adn": {
				// The JSON key is3rd_adn is stored in is3rdAd. The pairing is fixed by this case
				// label, so the spelling of each side must stay exactly as written.
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).is3rdAd = (Boolean)value;
				break;
			}
			case "author": {
				// The author and the sharer further down are both read as User, into separate
				// fields. Either can be null when its JSON value is null.
				Object value = provider.getAdapter(User.class).read(reader);
				((Aweme)target).author = (User)value;
				break;
			}
			case "preRequestId": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).preRequestId = (String)value;
				break;
			}
			case "aweme_type": {
				// Duplicate keys are processed in order, so the last one wins, subject to the null
				// rule. For {"aweme_type": 3, "aweme_type": null} the field stays 3. For {"desc":
				// "a", "desc": "b"}, desc ends as "b".
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).awemeType = (Integer)value;
				break;
			}
			case "forward_item_id": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).forwardItemId = (String)value;
				break;
			}
			case "photosensitiveMaskInfo": {
				Object value = provider.getAdapter(VideoMaskInfo.class).read(reader);
				((Aweme)target).photosensitiveMaskInfo = (VideoMaskInfo)value;
				break;
			}
			case "video_control": {
				Object value = provider.getAdapter(VideoControl.class).read(reader);
				((Aweme)target).videoControl = (VideoControl)value;
				break;
			}
			case "contentClassificationMaskInfo": {
				Object value = provider.getAdapter(VideoMaskInfo.class).read(reader);
				((Aweme)target).contentClassificationMaskInfo = (VideoMaskInfo)value;
				break;
			}
			case "previewData": {
				Object value = provider.getAdapter(PreviewDataStruct.class).read(reader);
				((Aweme)target).previewData = (PreviewDataStruct)value;
				break;
			}
			case "music_end_time_in_ms": {
				// The music end and begin times are stored independently, in milliseconds as the
				// keys say. The order in which they appear in the JSON does not matter, and no
				// relation between the two is enforced here.
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).musicEndTime = (Integer)value;
				break;
			}
			case "sp_sticker": {
				Object value = provider.getAdapter(SpecialSticker.class).read(reader);
				((Aweme)target).specialSticker = (SpecialSticker)value;
				break;
			}
			case "firstNVideo": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).firstNVideo = (Integer)value;
				break;
			}
			case "music_begin_time_in_ms": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).musicBeginTime = (Integer)value;
				break;
			}
			case "is_ads": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isAd = (Boolean)value;
				break;
			}
			case "is_top": {
				// is_top is read through the Integer adapter, not the Boolean one. The JSON value
				// must be something that adapter accepts, such as 0 or 1.
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).isTop = (Integer)value;
				break;
			}
			case "log_pb": {
				// log_pb uses the nested type Aweme.ImprWrapper. Its contents are parsed entirely
				// by whatever adapter the provider returns for that class.
				Object value = provider.getAdapter(Aweme.ImprWrapper.class).read(reader);
				((Aweme)target).logPb = (Aweme.ImprWrapper)value;
				break;
			}
			case "aigc_info": {
				Object value = provider.getAdapter(AwemeAigcModel.class).read(reader);
				((Aweme)target).aigcInfo = (AwemeAigcModel)value;
				break;
			}
			case "room_cell": {
				Object value = provider.getAdapter(RoomFeedCellStruct.class).read(reader);
				((Aweme)target).mRoomFeedCellStruct = (RoomFeedCellStruct)value;
				break;
			}
			case "perfSurveyRevealed": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).perfSurveyRevealed = (Boolean)value;
				break;
			}
			case "perfSurveySubmittedKey": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).perfSurveySubmittedKey = (String)value;
				break;
			}
			case "sharer": {
				Object value = provider.getAdapter(User.class).read(reader);
				((Aweme)target).sharer = (User)value;
				break;
			}
			case "status": {
				Object value = provider.getAdapter(AwemeStatus.class).read(reader);
				((Aweme)target).status = (AwemeStatus)value;
				break;
			}
			case "is_spark_plus": {
				// The JSON key is_spark_plus is stored in isSoftAd. Code looking for the value
				// must read that field.
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isSoftAd = (Boolean)value;
				break;
			}
			case "anchors": {
				Object value = provider.getAdapterFor(new AnchorListTypeToken()).read(reader);
				((Aweme)target).anchors = (List)value;
				break;
			}
			case "marketplace_info": {
				Object value = provider.getAdapter(MarketplaceInfo.class).read(reader);
				((Aweme)target).mMarketplaceInfo = (MarketplaceInfo)value;
				break;
			}
			case "ai_remix_info": {
				Object value = provider.getAdapter(AIRemixInfo.class).read(reader);
				((Aweme)target).aiRemixInfo = (AIRemixInfo)value;
				break;
			}
			case "interact_permission": {
				Object value = provider.getAdapter(InteractPermission.class).read(reader);
				((Aweme)target).interactPermission = (InteractPermission)value;
				break;
			}
			case "awemeCacheSceneType": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).awemeCacheSceneType = (Integer)value;
				break;
			}
			case "scheduleId": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).scheduleId = (String)value;
				break;
			}
			case "user_digged": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).userDigg = (Integer)value;
				break;
			}
			case "rec_reason": {
				Object value = provider.getAdapter(RecReasonsStruct.class).read(reader);
				((Aweme)target).recReasonsStruct = (RecReasonsStruct)value;
				break;
			}
			case "item_comment_settings": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).itemCommentSetting = (Integer)value;
				break;
			}
			case "create_time": {
				// create_time goes through the Long adapter, so values above the int range fit.
				// For example, 5000000000 exceeds 2147483647 but is stored intact. A null leaves
				// createTime unchanged.
				Object value = provider.getAdapter(Long.class).read(reader);
				if (value!=null) ((Aweme)target).createTime = (Long)value;
				break;
			}
			case "commerce_info": {
				Object value = provider.getAdapter(CommerceInfo.class).read(reader);
				((Aweme)target).commerceInfo = (CommerceInfo)value;
				break;
			}
			case "is_reused": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isReused = (Boolean)value;
				break;
			}
			case "item_stitch": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).stitchSetting = (Integer)value;
				break;
			}
			case "isShowOfflineToast": {
				// isShowOfflineToast is assigned straight from the Boolean adapter's result, with
				// no null check before the assignment.
				Object value = provider.getAdapter(Boolean.class).read(reader);
				((Aweme)target).isShowOfflineToast = (Boolean)value;
				break;
			}
			case "banners": {
				Object value = provider.getAdapterFor(new BannerListTypeToken()).read(reader);
				((Aweme)target).banners = (List)value;
				break;
			}
			case "forward_item": {
				// Reads a complete nested Aweme with the adapter the provider returns for
				// Aweme.class and stores it as forwardItem. A JSON null leaves forwardItem null,
				// and the outer object's other fields are unaffected.
				Object value = provider.getAdapter(Aweme.class).read(reader);
				((Aweme)target).forwardItem = (Aweme)value;
				break;
			}
			case "video_labels": {
				// Like every list key, video_labels yields whatever list object the token's
				// adapter builds. An empty JSON array gives an empty list rather than null, as
				// long as that adapter does so.
				Object value = provider.getAdapterFor(new VideoLabelListTypeToken()).read(reader);
				((Aweme)target).videoLabels = (List)value;
				break;
			}
			case "perfSurveyVideoOrdinal": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).perfSurveyVideoOrdinal = (Integer)value;
				break;
			}
			case "music_promo_id": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).musicPromoId = (String)value;
				break;
			}
			case "with_promotional_music": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).withPromotionalMusic = (Boolean)value;
				break;
			}
			case "hybrid_label": {
				Object value = provider.getAdapterFor(new HybridLabelListTypeToken()).read(reader);
				((Aweme)target).hybridLabels = (List)value;
				break;
			}
			case "can_play": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).canPlay = (Boolean)value;
				break;
			}
			case "upvote_info": {
				Object value = provider.getAdapter(UpvoteInfo.class).read(reader);
				((Aweme)target).upvoteInfo = (UpvoteInfo)value;
				break;
			}
			case "perfSurveyDecision": {
				// Survey-related keys are spread across several cases: perfSurveyDecision,
				// perfSurveyVideoOrdinal, the perfSurvey flags, perfSurveySubmittedKey and
				// surveyState. Each writes only its own field, so their relative order in the JSON
				// does not matter.
				Object value = provider.getAdapter(PerfSurveyDecisionStruct.class).read(reader);
				((Aweme)target).perfSurveyDecision = (PerfSurveyDecisionStruct)value;
				break;
			}
			case "statistics": {
				// The statistics object is replaced as a whole, not merged with any earlier
				// AwemeStatistics on the target.
				Object value = provider.getAdapter(AwemeStatistics.class).read(reader);
				((Aweme)target).statistics = (AwemeStatistics)value;
				break;
			}
			case "mask_info": {
				Object value = provider.getAdapter(VideoMaskInfo.class).read(reader);
				((Aweme)target).videoMaskInfo = (VideoMaskInfo)value;
				break;
			}
			case "now_posts": {
				Object value = provider.getAdapter(NowPostInfo.class).read(reader);
				((Aweme)target).nowPostInfo = (NowPostInfo)value;
				break;
			}
			case "card": {
				Object value = provider.getAdapter(FeedCardStruct.class).read(reader);
				((Aweme)target).card = (FeedCardStruct)value;
				break;
			}
			case "desc": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).desc = (String)value;
				break;
			}
			case "content_level": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).contentLevel = (Integer)value;
				break;
			}
			case "request_id": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).requestId = (String)value;
				break;
			}
			case "ai_chat_meta": {
				Object value = provider.getAdapter(AiChatEditorInfo.class).read(reader);
				((Aweme)target).aiChatEditorInfo = (AiChatEditorInfo)value;
				break;
			}
			case "visual_search_info": {
				Object value = provider.getAdapter(VisualSearchInfoStruct.class).read(reader);
				((Aweme)target).visualSearchInfo = (VisualSearchInfoStruct)value;
				break;
			}
			case "is_vr": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isVr = (Boolean)value;
				break;
			}
			case "music": {
				Object value = provider.getAdapter(Music.class).read(reader);
				((Aweme)target).music = (Music)value;
				break;
			}
			case "title": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).title = (String)value;
				break;
			}
			case "video": {
				// The video payload is delegated entirely to the Video adapter. A null here leaves
				// the Aweme with no video object, and nothing in this method checks that one was
				// present.
				Object value = provider.getAdapter(Video.class).read(reader);
				((Aweme)target).video = (Video)value;
				break;
			}
			case "risk_infos": {
				Object value = provider.getAdapter(AwemeRiskModel.class).read(reader);
				((Aweme)target).awemeRiskModel = (AwemeRiskModel)value;
				break;
			}
			case "normalBizFields": {
				// The value is cast to ConcurrentHashMap, so the adapter behind this token must
				// return an instance of that class. Any other map type fails with a
				// ClassCastException at this line.
				Object value = provider.getAdapterFor(new ConcurrentHashMapTypeToken()).read(reader);
				((Aweme)target).normalBizFields = (ConcurrentHashMap)value;
				break;
			}
			case "raw_ad_data": {
				Object value = provider.getAdapter(AwemeRawAd.class).read(reader);
				((Aweme)target).awemeRawAd = (AwemeRawAd)value;
				break;
			}
			case "feedCacheStatistics": {
				Object value = provider.getAdapter(FeedCacheStatistics.class).read(reader);
				((Aweme)target).feedCacheStatistics = (FeedCacheStatistics)value;
				break;
			}
			case "aweme_acl": {
				Object value = provider.getAdapter(AwemeACLShare.class).read(reader);
				((Aweme)target).awemeACLShareInfo = (AwemeACLShare)value;
				break;
			}
			case "ttec_search_growth_info": {
				Object value = provider.getAdapter(EcSearchGrowthInfo.class).read(reader);
				((Aweme)target).ecSearchGrowthInfo = (EcSearchGrowthInfo)value;
				break;
			}
			case "replaceScene": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).replaceScene = (String)value;
				break;
			}
			case "isRecycle": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isRecycle = (Boolean)value;
				break;
			}
			case "isRefresh": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isRefresh = (Boolean)value;
				break;
			}
			case "group_id": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).groupId = (String)value;
				break;
			}
			case "trans_params": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).transParams = (String)value;
				break;
			}
			case "item_distribute_source": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).itemDistributeSource = (String)value;
				break;
			}
			case "surveyState": {
				Object value = provider.getAdapter(SurveyStateStruct.class).read(reader);
				((Aweme)target).surveyState = (SurveyStateStruct)value;
				break;
			}
			case "repost_data": {
				Object value = provider.getAdapter(AwemeRepostData.class).read(reader);
				((Aweme)target).awemeRepostData = (AwemeRepostData)value;
				break;
			}
			case "minor_risk": {
				Object value = provider.getAdapter(AwemeMinorRisk.class).read(reader);
				((Aweme)target).minorRisk = (AwemeMinorRisk)value;
				break;
			}
			case "misc_info": {
				// misc_info is stored as a raw String in uploadMiscInfoStructStr and is not parsed
				// here. model_score is handled the same way, into modelScoreMapStr.
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).uploadMiscInfoStructStr = (String)value;
				break;
			}
			case "bubble_info": {
				Object value = provider.getAdapter(AwemeBubbleInfo.class).read(reader);
				((Aweme)target).bubbleInfo = (AwemeBubbleInfo)value;
				break;
			}
			case "model_score": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).modelScoreMapStr = (String)value;
				break;
			}
			case "desc_language": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).descLanguage = (String)value;
				break;
			}
			case "cmt_swt": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).cmtSwt = (Boolean)value;
				break;
			}
			case "perfSurveyNotified": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).perfSurveyNotified = (Boolean)value;
				break;
			}
			case "offline_fusion_predict_score": {
				// The score goes through the Float adapter and is kept at float precision. For
				// example, 0.875 is stored exactly, while a value with more significant digits
				// than a float holds is rounded.
				Object value = provider.getAdapter(Float.class).read(reader);
				if (value!=null) ((Aweme)target).offlineFusionPredictScore = (Float)value;
				break;
			}
			case "is_description_translatable": {
				// Translatability is stored as read, and only when non-null, so a JSON null keeps
				// the earlier setting.
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isDescTranslatable = (Boolean)value;
				break;
			}
			case "isReferralFakeAweme": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isReferralFakeAweme = (Boolean)value;
				break;
			}
			case "inflowRsData": {
				Object value = provider.getAdapter(SearchMixFeed.class).read(reader);
				((Aweme)target).inflowRsData = (SearchMixFeed)value;
				break;
			}
			case "perfSurveyArmed": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).perfSurveyArmed = (Boolean)value;
				break;
			}
			case "promote_toast_key": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).promoteToastKey = (String)value;
				break;
			}
			case "promote_toast": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).promoteToast = (String)value;
				break;
			}
			case "market_sub_type": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).marketSubType = (Integer)value;
				break;
			}
			case "original_client_text": {
				Object value = provider.getAdapter(ClientText.class).read(reader);
				((Aweme)target).originalClientText = (ClientText)value;
				break;
			}
			case "interaction_stickers": {
				// Interaction stickers arrive as a list through their own token. The separate
				// stickers key below holds a single String instead.
				Object value = provider.getAdapterFor(new InteractStickerListTypeToken()).read(reader);
				((Aweme)target).interactStickerStructs = (List)value;
				break;
			}
			case "offlineStatistics": {
				Object value = provider.getAdapter(OfflineStatistics.class).read(reader);
				((Aweme)target).offlineStatistics = (OfflineStatistics)value;
				break;
			}
			case "mdlVideoPath": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).mdlVideoPath = (String)value;
				break;
			}
			case "generalMaskInfo": {
				Object value = provider.getAdapter(VideoMaskInfo.class).read(reader);
				((Aweme)target).generalMaskInfo = (VideoMaskInfo)value;
				break;
			}
			case "soc_post": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).socPost = (Integer)value;
				break;
			}
			case "music_discovery_info": {
				Object value = provider.getAdapter(MusicDiscoveryInfo.class).read(reader);
				((Aweme)target).musicDiscoveryInfo = (MusicDiscoveryInfo)value;
				break;
			}
			case "cha_list": {
				// cha_list fills challengeList through the challenge list token. A null value
				// clears any list read earlier.
				Object value = provider.getAdapterFor(new ChallengeListTypeToken()).read(reader);
				((Aweme)target).challengeList = (List)value;
				break;
			}
			case "upvote_preload": {
				Object value = provider.getAdapter(UpvotePreloadStruct.class).read(reader);
				((Aweme)target).upvotePreloadStruct = (UpvotePreloadStruct)value;
				break;
			}
			case "story_type": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).storyType = (Integer)value;
				break;
			}
			case "stickers": {
				// stickers is read as one String into stickerIDs, not as a list. The string is
				// stored as is and not split here.
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).stickerIDs = (String)value;
				break;
			}
			case "image_post_info": {
				Object value = provider.getAdapter(PhotoModeImageInfo.class).read(reader);
				((Aweme)target).photoModeImageInfo = (PhotoModeImageInfo)value;
				break;
			}
			case "awemeSourceType": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).awemeSourceType = (String)value;
				break;
			}
			case "collect_stat": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).collectStatus = (Integer)value;
				break;
			}
			case "awemePosition": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).awemePosition = (Integer)value;
				break;
			}
			case "mMobParams": {
				// mMobParams and log_info are both cast to HashMap. Each adapter behind these
				// tokens must return a HashMap or a subclass of it, or the cast throws a
				// ClassCastException.
				Object value = provider.getAdapterFor(new MobParamsMapTypeToken()).read(reader);
				((Aweme)target).mMobParams = (HashMap)value;
				break;
			}
			case "log_info": {
				Object value = provider.getAdapterFor(new LogInfoMapTypeToken()).read(reader);
				((Aweme)target).logInfo = (HashMap)value;
				break;
			}
			case "anchors_extras": {
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).anchorsExtras = (String)value;
				break;
			}
			case "mConcatAndUploadState": {
				Object value = provider.getAdapter(Integer.class).read(reader);
				if (value!=null) ((Aweme)target).mConcatAndUploadState = (Integer)value;
				break;
			}
			case "is_tiktok_story": {
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isTikTokStory = (Boolean)value;
				break;
			}
			case "music_volume": {
				// music_volume is read as a String, not a number, so any numeric handling happens
				// wherever the field is read.
				Object value = provider.getAdapter(String.class).read(reader);
				((Aweme)target).musicVolume = (String)value;
				break;
			}
			case "is_paid_content": {
				// The paid-content flag and the paid_content_info object earlier come from
				// separate keys. Either may be present without the other.
				Object value = provider.getAdapter(Boolean.class).read(reader);
				if (value!=null) ((Aweme)target).isPaidContent = (Boolean)value;
				break;
			}
			case "realtime_fcp_config": {
				Object value = provider.getAdapter(RealtimeFcpConfig.class).read(reader);
				((Aweme)target).realtimeFcpConfig = (RealtimeFcpConfig)value;
				break;
			}
			// An unknown key returns false without reading anything, so the reader still sits on
			// that key's value. The caller has to consume or skip it before the next name is read,
			// or the stream would fall out of step.
			default: return false;
		}
		// Every handled case has consumed exactly one JSON value, leaving the reader at the next
		// name or at the end of the object.
		return true;
	}

}
