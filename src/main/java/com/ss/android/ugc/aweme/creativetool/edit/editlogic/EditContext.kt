/*
 * Bundles everything the edit page needs: creative info, logging parameters, preview data, the
 * incoming external context, and optional sticker, filter, effects, beauty, frame, cover and story
 * state. Most defaults are empty, but the publish title is derived from the external context when
 * the object is built. The derived properties report story mode, whether a duet is present and
 * whether saving to the device is needed. writeToParcel flattens the whole tree in a fixed order,
 * with 0/1 markers before most nullable nested objects, and EditContextCreator has to mirror that
 * order exactly.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic

import X.BizTypeUtils
import X.EditContextCreator
import X.PublishTitleInfoFactory
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.beauty.BeautyContext
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPageExtraInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.effects.EffectsContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AddToStoryContext
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerContext

/**
 * The publishTitleInfo default can read externalContext because Kotlin evaluates parameter
 * defaults in declaration order, so it sees a value the caller passed in; moving externalContext
 * below it would not compile. Example: with no duet title and a non-null propContext, the prop
 * title is used; when both are null, the record challenge decides.
 */
data class EditContext(
    var creativeInfo: CreativeInfo,
    val baseMobParams: AVBaseMobParams,
    val previewInfo: EditPreviewInfo,
    val externalContext: ExternalContext = ExternalContext(
        null, null, null, null, null, null, null, null, null, false, null, null,
        false, false, false
    ),
    var publishSetting: PublishSetting = PublishSetting(0),
    var editPageExtraInfo: EditPageExtraInfo? = null,
    var stickerContext: StickerContext? = null,
    var filterContext: FilterContext? = null,
    var effectsContext: EffectsContext? = null,
    var beautyContext: BeautyContext? = null,
    var extractFrameInfo: ExtractFrameInfo? = null,
    // Title comes from the duet, then the prop, then the record challenge
    var publishTitleInfo: PublishTitleInfo = PublishTitleInfoFactory.fromDuetContext(externalContext.duetContext)
        ?: externalContext.propContext?.let { PublishTitleInfoFactory.fromPropContext(it) }
        ?: PublishTitleInfoFactory.fromRecordChallenge(externalContext.recordChallenge),
    var coverInfo: CoverInfo? = null,
    var clipConfig: ClipConfig = ClipConfig(),
    var extraCreationContext: ExtraCreationContext? = null,
    val addToStoryContext: AddToStoryContext? = null
) : Parcelable, IPreviewPageData {

    // Needs both an add-to-story context and the exact bizType "STORY_MODE"; either one alone
    // gives false.
    val isStoryMode: Boolean
        get() = addToStoryContext != null && baseMobParams.bizType == "STORY_MODE"

    val hasDuetContext: Boolean get() = externalContext.duetContext != null

    // True if checkBizType returns false for the bizType, or if manuallyTurnedOnSaveDevice holds
    // any non-null value.
    val needsSaveDevice: Boolean
        get() = !BizTypeUtils.checkBizType(baseMobParams.bizType) || publishSetting.manuallyTurnedOnSaveDevice !=
            null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        creativeInfo.writeToParcel(dest, flags)
        dest.writeParcelable(baseMobParams, flags)
        previewInfo.writeToParcel(dest, flags)
        externalContext.writeToParcel(dest, flags)
        // publishSetting and baseMobParams go through writeParcelable, which also records the
        // class name, while the other required parts are written inline.
        dest.writeParcelable(publishSetting, flags)
        // Each nullable part from here on is preceded by 1 if present or 0 if absent, and its
        // fields follow inline only when present.
        if (this.editPageExtraInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.editPageExtraInfo?.writeToParcel(dest, flags)
        }
        if (this.stickerContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.stickerContext?.writeToParcel(dest, flags)
        }
        if (this.filterContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.filterContext?.writeToParcel(dest, flags)
        }
        if (this.effectsContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.effectsContext?.writeToParcel(dest, flags)
        }
        if (this.beautyContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.beautyContext?.writeToParcel(dest, flags)
        }
        if (this.extractFrameInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.extractFrameInfo?.writeToParcel(dest, flags)
        }
        // publishTitleInfo and clipConfig are non-null, so they are written with no marker.
        this.publishTitleInfo.writeToParcel(dest, flags)
        if (this.coverInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.coverInfo?.writeToParcel(dest, flags)
        }
        clipConfig.writeToParcel(dest, flags)
        if (this.extraCreationContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.extraCreationContext?.writeToParcel(dest, flags)
        }
        // addToStoryContext gets no explicit marker: writeParcelable stores a null for an absent
        // value, and the reader must use the matching readParcelable.
        dest.writeParcelable(addToStoryContext, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditContext> = EditContextCreator()
    }
}
