/*
 * Describes a whole draft as one record that can be stored as JSON through Gson keys and passed
 * between components as a Parcelable. Its defaults describe an empty draft: blank mob params and
 * cover, a 720 by 1280 preview with no segments, and draft info stamped with the current time.
 * Read-only getters derive ids and timestamps from the nested objects. writeToParcel fixes the
 * byte order of all fields, and CREATOR supplies the matching creator.
 */
package com.ss.android.ugc.aweme.creativetool.draft.draftlogic

import X.DraftContextCreator
import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam
import com.ss.android.ugc.aweme.creativetool.beauty.BeautyContext
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewConfig
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext
import com.ss.android.ugc.aweme.creativetool.effects.EffectsContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVChallenge
import com.ss.android.ugc.aweme.creativetool.model.AddToStoryContext
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.publish.story.model.StoryDraftExtraInfo
import com.ss.android.ugc.aweme.creativetool.publish.title.model.TitleExtraStruct
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerContext

import java.util.ArrayList

/**
 * Being a data class, equals, hashCode and copy cover every constructor field; baseMobParams and
 * draftInfo each call System.currentTimeMillis separately, so their default times can differ
 * slightly.
 */
data class DraftContext(
    @JsonKey("creative_info")
    val creativeInfo: CreativeInfo = CreativeInfo(),
    @JsonKey("base_mob_params")
    val baseMobParams: AVBaseMobParams = AVBaseMobParams("", "", "", "", "", System.currentTimeMillis(), false, null, null, "NORMAL", "", -1L, "", null),
    @JsonKey("draft_info")
    val draftInfo: DraftInfo = DraftInfo(1, System.currentTimeMillis()),
    @JsonKey("preview_info")
    val previewInfo: EditPreviewInfo = run {
        /**
         * The list is created empty right here, so the loop adds nothing: totalDuration stays 0
         * and SegmentClipInfo gets a range of 0L to 0.
         */
        val segments = ArrayList<VideoSegmentInfo>()
        // Clip length starts as the summed duration of all video segments
        var totalDuration = 0
        for (segment in segments) {
            // toInt truncates each segment duration before it is added, so the sum is an Int and
            // can overflow for very large totals.
            totalDuration += segment.duration().toInt()
        }
        EditPreviewInfo(segments, EditPreviewConfig(1, 720, 1280, false, 0.0f, 0.0f), null, SegmentClipInfo(0L, totalDuration, 1.0f, 1.0f, 0), null, AudioRecorderParam(), null, null)
    },
    @JsonKey("cover_info")
    val coverInfo: CoverInfo = CoverInfo("", 0L, 0.0f, "", 0, "", ""),
    @JsonKey("publish_setting")
    val publishSetting: PublishSetting = PublishSetting(0),
    @JsonKey("publish_title_info")
    val publishTitleInfo: PublishTitleInfo = PublishTitleInfo("", ArrayList<TitleExtraStruct>(), ArrayList<AVChallenge>(), ""),
    @JsonKey("sticker_context")
    val stickerContext: StickerContext? = null,
    @JsonKey("filter_context")
    val filterContext: FilterContext? = null,
    @JsonKey("duet_context")
    val duetContext: DuetContext? = null,
    @JsonKey("effects_context")
    val effectsContext: EffectsContext? = null,
    @JsonKey("beauty_context")
    val beautyContext: BeautyContext? = null,
    @JsonKey("extra_creation_context")
    val extraCreationContext: ExtraCreationContext? = null,
    @JsonKey("extract_frameinfo")
    val extractFrameInfo: ExtractFrameInfo? = null,
    @JsonKey("story_draft_extra_info")
    var storyDraftExtraInfo: StoryDraftExtraInfo? = null,
    @JsonKey("add_to_story_context")
    var addToStoryContext: AddToStoryContext? = null
) : Parcelable {
    // These getters keep no state of their own; each read goes through to the nested objects.
    val creationId: String
        get() = creativeInfo.creationId

    val lastModifyTime: Long
        get() = draftInfo.lastModifyTime

    // The monitor save time wins only when every link in the chain is non-null and the value is
    // above 0; for example, a saveDraftTime of 0 falls back to draftInfo.lastModifyTime.
    val draftSaveTime: Long
        get() = extraCreationContext?.draftMonitorData?.saveDraftTime?.takeIf { it > 0 }
            ?: draftInfo.lastModifyTime

    fun hasStoryDraftExtraInfo() = storyDraftExtraInfo != null

    // Any null link from musicSegment to musicId yields an empty string rather than null.
    val musicId: String
        get() = previewInfo.musicSegment?.music?.musicId ?: ""

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // Nullable parts are written behind a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel format, so whatever reads it back must consume
        // the fields in exactly this sequence.
        creativeInfo.writeToParcel(parcel, flags)
        // writeParcelable also writes the class name before the data, unlike the direct
        // writeToParcel calls, which write the fields alone.
        parcel.writeParcelable(baseMobParams, flags)
        parcel.writeParcelable(draftInfo, flags)
        previewInfo.writeToParcel(parcel, flags)
        coverInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(publishSetting, flags)
        publishTitleInfo.writeToParcel(parcel, flags)
        // Each nullable context is written as an int flag, 0 for null, or 1 followed by its own
        // fields.
        if (stickerContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stickerContext.writeToParcel(parcel, flags)
        }
        if (filterContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filterContext.writeToParcel(parcel, flags)
        }
        if (duetContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            duetContext.writeToParcel(parcel, flags)
        }
        if (effectsContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            effectsContext.writeToParcel(parcel, flags)
        }
        if (beautyContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            beautyContext.writeToParcel(parcel, flags)
        }
        if (extraCreationContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCreationContext.writeToParcel(parcel, flags)
        }
        if (extractFrameInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extractFrameInfo.writeToParcel(parcel, flags)
        }
        // Copied to a local because a var property cannot be smart-cast to non-null in Kotlin.
        val storyExtraInfo = storyDraftExtraInfo
        if (storyExtraInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storyExtraInfo.writeToParcel(parcel, flags)
        }
        // No presence flag here, because writeParcelable encodes null by itself.
        parcel.writeParcelable(addToStoryContext, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DraftContext> = DraftContextCreator()
    }
}
