/*
 * Holds the full state of one creation draft, from the creative and preview info to the optional
 * sticker, filter, duet, effects and story parts. The JSON names on the fields let it be read from
 * JSON, and as a Parcelable it can be written to a Parcel. writeToParcel writes the required parts
 * first, then each optional part behind a 1 or 0 flag, and DraftContextCreator, held as CREATOR,
 * rebuilds the object from that stream. The no-argument constructor builds an empty draft stamped
 * with the current time.
 */
package com.ss.android.ugc.aweme.creativetool.draft

import android.os.Parcel
import android.os.Parcelable
import app.layout.DraftContextCreator
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewConfig
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext
import com.ss.android.ugc.aweme.creativetool.effects.EffectsContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.marketplace.bean.MarketplaceContext
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.story.model.StoryDraftExtraInfo
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerContext

/**
 * Every property except storyDraftExtraInfo is a val, so the story info is the only part that can
 * be swapped after construction.
 */
data class DraftContext constructor(
    @field:JsonFieldName("creative_info")
    val creativeInfo: CreativeInfo,
    @field:JsonFieldName("base_mob_params")
    val baseMobParams: AVBaseMobParams,
    @field:JsonFieldName("draft_info")
    val draftInfo: DraftInfo,
    @field:JsonFieldName("preview_info")
    val previewInfo: EditPreviewInfo,
    @field:JsonFieldName("cover_info")
    val coverInfo: CoverInfo,
    @field:JsonFieldName("publish_setting")
    val publishSetting: PublishSetting,
    @field:JsonFieldName("publish_title_info")
    val publishTitleInfo: PublishTitleInfo,
    @field:JsonFieldName("sticker_context")
    val stickerContext: StickerContext?,
    @field:JsonFieldName("filter_context")
    val filterContext: FilterContext?,
    @field:JsonFieldName("duet_context")
    val duetContext: DuetContext?,
    @field:JsonFieldName("effects_context")
    val effectsContext: EffectsContext?,
    @field:JsonFieldName("extra_creation_context")
    val extraCreationContext: ExtraCreationContext?,
    @field:JsonFieldName("marketplace_context")
    val marketplaceContext: MarketplaceContext?,
    @field:JsonFieldName("extract_frameinfo")
    val extractFrameInfo: ExtractFrameInfo?,

    @field:JsonFieldName("story_draft_extra_info")
    var storyDraftExtraInfo: StoryDraftExtraInfo?
) : Parcelable {

    /**
     * This reads through to creativeInfo on each access, so it always returns that object's
     * current creationId.
     */
    val creationId: String
        get() = creativeInfo.creationId

    /**
     * Returns an empty string, not null, when the preview has no music segment or the segment has
     * no music.
     */
    val musicId: String
        get() = previewInfo.musicSegment?.music?.musicId ?: ""

    fun hasStoryDraftExtraInfo(): Boolean {
        // An `is` test on this nullable var is true only when the value is non-null, so the result
        // reflects whatever is assigned at the moment of the call.
        return storyDraftExtraInfo is StoryDraftExtraInfo
    }

    override fun describeContents(): Int {
        // A value of 0 declares that no file descriptors are among the written contents.
        return 0
    }

    /**
     * The order of writes here is the wire format, so the creator must read the same fields in the
     * same order. It must also match each write style, because writeParcelable also writes the
     * class name, while a direct writeToParcel call writes only the object's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        creativeInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(baseMobParams, flags)
        parcel.writeParcelable(draftInfo, flags)
        previewInfo.writeToParcel(parcel, flags)
        coverInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(publishSetting, flags)
        publishTitleInfo.writeToParcel(parcel, flags)
        // Each optional part is written as an int flag followed by its data: 1 plus the data when
        // set, or 0 alone when null, which lets the reader know whether to read the part or leave
        // it null. For example, if only filterContext is set, the stream holds 0, then 1 and the
        // filter data, then six more 0s.
        stickerContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        filterContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        duetContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        effectsContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        extraCreationContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        marketplaceContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        extractFrameInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // This writes the var's current value, so a story info assigned after construction is
        // carried into the parcel.
        storyDraftExtraInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftContext> = DraftContextCreator()
    }

    /**
     * Builds an empty draft in which all eight optional parts are null. The two timestamps come
     * from separate System.currentTimeMillis calls, so they can differ slightly. The clip length
     * is a sum over a newly created empty list, so it is always 0.
     */
    constructor() : this(
        CreativeInfo(),
        AVBaseMobParams("", "", "", System.currentTimeMillis(), false, null, null, null, "", -1L, ""),
        DraftInfo(1, System.currentTimeMillis()),
        EditPreviewInfo(
            ArrayList(),
            EditPreviewConfig(1, 720, 1280, false),
            null,
            SegmentClipInfo(0L, ArrayList<VideoSegmentInfo>().sumOf { it.duration().toInt() }, 1f, 1f, 0),
            null,
            AudioRecorderParam(),
            null,
            null
        ),
        CoverInfo("", 0L, 0F, "", 0, "", ""),
        PublishSetting(0),
        PublishTitleInfo("", ArrayList(), ArrayList(), ""),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}
