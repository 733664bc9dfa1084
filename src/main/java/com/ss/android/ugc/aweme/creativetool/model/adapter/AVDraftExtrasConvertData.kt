/*
 * Holds the extra settings of a video draft as one flat record that Gson reads and writes through
 * the SerializedName keys on each backing field. The JSON keys mix camelCase and snake_case, and
 * several differ from their property names: uiType is stored under "profile_ui_type",
 * feedCardUIType under "ui_type", and shootEnterForm under "shoot_enter_from". Nested editing
 * state goes into the other convert or context types, such as multi-edit video data, preview info,
 * info stickers and the duet, filter and beauty contexts. Every property except uiType and
 * permission is mutable, so callers can fill in a default instance step by step.
 */
package com.ss.android.ugc.aweme.creativetool.model.adapter

import com.google.gson.annotations.SerializedName as JsonKey
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam
import com.ss.android.ugc.aweme.creativetool.beauty.BeautyContext
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.model.AddToStoryContext
import com.ss.android.ugc.aweme.creativetool.model.adapter.sticker.InfoStickerModelConvert
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.publish.story.model.StoryDraftExtraInfo
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson can build an instance from it. When a key is absent from the JSON, the property keeps
 * its default, and creationId then gets a new random UUID on each construction. The generated copy
 * keeps the existing creationId unless a new one is passed, while equals and hashCode compare all
 * fields. The non-null defaults are empty strings, false, 0, "original" for musicOrigin, a fresh
 * EditPreviewInfoConvertData, and -1L for totalUploadOriginalFileSize.
 */
data class AVDraftExtrasConvertData(
    @field:JsonKey("creationId") var creationId: String = UUID.randomUUID().toString(),
    @field:JsonKey("shootWay") var shootWay: String = "",
    @field:JsonKey("profile_ui_type") val uiType: String = "",
    @field:JsonKey("permission") val permission: String = "",
    @field:JsonKey("shoot_enter_from") var shootEnterForm: String = "",
    @field:JsonKey("isMultiVideo") var isMultiVideo: Boolean = false,
    @field:JsonKey("is_fast_import") var isFastImport: Boolean = false,
    @field:JsonKey("videoCoverPath") var videoCoverPath: String = "",
    @field:JsonKey("videoOutWidth") var videoOutWidth: Int = 0,
    @field:JsonKey("videoOutHeight") var videoOutHeight: Int = 0,
    @field:JsonKey("musicOrigin") var musicOrigin: String = "original",
    @field:JsonKey("multi_edit_video_data") var multiEditVideoData: MultiEditVideoStatusRecordDataConvertData? = null,
    @field:JsonKey("preview_info") var previewInfo: EditPreviewInfoConvertData = EditPreviewInfoConvertData(),
    @field:JsonKey("isMuted") var isMuted: Boolean = false,
    @field:JsonKey("current_prop_from") var currentPropFrom: List<PropItemModel>? = null,
    @field:JsonKey("from_prop_id") var fromPropId: String? = null,
    @field:JsonKey("cover_info") var coverInfo: CoverInfo? = null,
    @field:JsonKey("create_anchor_info") var createAnchorInfo: List<CreateAnchorInfo>? = null,
    @field:JsonKey("infoStickerModel") var infoStickerModel: InfoStickerModelConvert? = null,
    @field:JsonKey("filter_local_path") var filterLocalPath: String = "",
    @field:JsonKey("selectedFilterId") var selectedFilterId: String = "",
    @field:JsonKey("audio_recorder_param") var audioRecorderParam: AudioRecorderParam? = null,
    @field:JsonKey("video_tab") var videoTab: String? = null,
    @field:JsonKey("draft_time_effect_start_point") var timeEffectStartPoint: Int? = 0,
    @field:JsonKey("duet_context") var duetContext: DuetContext? = null,
    @field:JsonKey("filter_context") var filterContext: FilterContext? = null,
    @field:JsonKey("beauty_context") var beautyContext: BeautyContext? = null,
    @field:JsonKey("content_type") var contentType: String? = null,
    @field:JsonKey("music_looper_play") var musicLooperPlay: Boolean? = false,
    @field:JsonKey("is_mix") var isMix: Boolean? = false,
    @field:JsonKey("extra_creation_context") var extraCreationContext: ExtraCreationContext? = null,
    @field:JsonKey("is_new_music") var newMusic: Boolean? = false,
    @field:JsonKey("extract_frameinfo") var extractFrameInfo: ExtractFrameInfo? = null,
    @field:JsonKey("new_content_source") var newContentSource: String? = null,
    @field:JsonKey("aigc_source") var aigcCreationSource: String? = null,
    @field:JsonKey("biz_type") var bizType: String? = null,
    @field:JsonKey("story_draft_extra_info") var storyDraftExtraInfo: StoryDraftExtraInfo? = null,
    @field:JsonKey("add_to_story_context") var addToStoryContext: AddToStoryContext? = null,
    @field:JsonKey("shoot_enter_method") var shootEnterMethod: String = "",
    @field:JsonKey("from_prop_resource_id") var fromPropResourceId: String? = null,
    @field:JsonKey("prop_panel_model_request_id") var propPanelModelRequestId: String? = null,
    @field:JsonKey("total_upload_original_file_size") var totalUploadOriginalFileSize: Long = -1L,
    @field:JsonKey("ui_type") var feedCardUIType: String = ""
)
