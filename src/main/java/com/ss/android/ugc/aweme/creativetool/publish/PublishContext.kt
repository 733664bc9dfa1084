/*
 * Bundles what the publish flow carries for one creation into one Parcelable, so it can cross
 * Android component boundaries. That covers cover, creative info, tracking params, settings,
 * title, compiled media paths, editing contexts and story data. writeToParcel fixes the parcel
 * layout, and the secondary constructor reads it back field by field, so the two must keep the
 * same order. Nullable contexts written directly are preceded by an int presence marker, while
 * fields passed through writeParcelable carry their own class header and null handling. A few
 * helpers derive the creation type, a fallback aweme context and music flags from the stored data.
 */
package com.ss.android.ugc.aweme.creativetool.publish

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.api.story.model.StoryGroupPublishContext
import com.ss.android.ugc.aweme.creativetool.beauty.BeautyContext
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext
import com.ss.android.ugc.aweme.creativetool.effects.EffectsContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AddToStoryContext
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo
import com.ss.android.ugc.aweme.creativetool.publish.story.model.StoryUploadModel
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerContext
import shared.AwemeContextDefaults
import shared.CreationType
import java.util.ArrayList

/**
 * Only previewInfo lacks a default, so callers must always supply it; the mobParams default calls
 * System.currentTimeMillis() each time the default is evaluated, so the timestamp is taken per
 * construction.
 */
data class PublishContext(
    var coverInfo: CoverInfo = CoverInfo("", 0L, 0.0f, "", 0, "", ""),
    var creationInfo: CreativeInfo = CreativeInfo(),
    var mobParams: AVBaseMobParams = AVBaseMobParams(
        "", "", "", "", "", System.currentTimeMillis(), false, null, null, "NORMAL", "", -1L, "", null
    ),
    var publishSetting: PublishSetting = PublishSetting(0),
    var publishTitleInfo: PublishTitleInfo = PublishTitleInfo("", ArrayList(), ArrayList(), ""),
    var publishCompileInfo: PublishCompileInfo = PublishCompileInfo("", "", "", "", true),
    var publishServiceParams: PublishServiceParams = PublishServiceParams(0, 0, 15, 0L, false),
    var publishMOBParams: PublishMobParams = PublishMobParams(),
    var extraCreationContext: ExtraCreationContext? = null,
    val previewInfo: EditPreviewInfo,
    val stickerContext: StickerContext? = null,
    val filterContext: FilterContext? = null,
    val effectsContext: EffectsContext? = null,
    val beautyContext: BeautyContext? = null,
    val duetContext: DuetContext? = null,
    val extractFrameInfo: ExtractFrameInfo? = null,
    var awemeContext: PublishAwemeContext? = null,
    val moderationContext: ModerationContext = ModerationContext(false),
    var publishViewTag: String = "",
    var storyPublishModel: StoryUploadModel? = null,
    var storyGroupPublishContext: StoryGroupPublishContext? = null,
    var needSaveLocalAction: Boolean = true,
    var addToStoryContext: AddToStoryContext? = null
) : Parcelable, IPreviewPageData {
    // Each argument consumes the next chunk of the parcel, so the order must match writeToParcel
    // one for one. Fields read through a concrete CREATOR expect no type header, while the
    // readParcelable ones expect the header that writeParcelable adds. The !! makes a null crash
    // for the non-null fields.
    constructor(parcel: Parcel) : this(
        CoverInfo.CREATOR.createFromParcel(parcel),
        CreativeInfo.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(AVBaseMobParams::class.java.classLoader)!!,
        parcel.readParcelable(PublishSetting::class.java.classLoader)!!,
        PublishTitleInfo.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(PublishCompileInfo::class.java.classLoader)!!,
        PublishServiceParams.CREATOR.createFromParcel(parcel),
        PublishMobParams.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            // A 0 marker means the writer saw null; any other value means an ExtraCreationContext
            // follows.
            null
        } else {
            ExtraCreationContext.CREATOR.createFromParcel(parcel)
        },
        EditPreviewInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            StickerContext.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            FilterContext.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            EffectsContext.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BeautyContext.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            DuetContext.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            ExtractFrameInfo.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            PublishAwemeContext.CREATOR.createFromParcel(parcel)
        },
        ModerationContext(parcel.readInt() == 1),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            StoryUploadModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readParcelable(StoryGroupPublishContext::class.java.classLoader),
        parcel.readInt() == 1,
        parcel.readParcelable(AddToStoryContext::class.java.classLoader)
    )

    // The write order is the wire format: adding, removing or reordering a field here needs the
    // same change in the Parcel constructor, or every later field is read from the wrong offset.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        coverInfo.writeToParcel(parcel, flags)
        creationInfo.writeToParcel(parcel, flags)
        // writeParcelable prefixes the class name and handles null, which is why the constructor
        // reads these fields with readParcelable and a class loader rather than a CREATOR.
        parcel.writeParcelable(mobParams, flags)
        parcel.writeParcelable(publishSetting, flags)
        publishTitleInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(publishCompileInfo, flags)
        publishServiceParams.writeToParcel(parcel, flags)
        publishMOBParams.writeToParcel(parcel, flags)
        // Nullable fields get a 1/0 marker so the reader knows whether to call the CREATOR;
        // extraCreationContext is a var, so a safe call stands in for a smart cast.
        if (extraCreationContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCreationContext?.writeToParcel(parcel, flags)
        }
        // previewInfo is non-null and written with no marker, matching its unconditional read.
        previewInfo.writeToParcel(parcel, flags)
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
        if (duetContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            duetContext.writeToParcel(parcel, flags)
        }
        if (extractFrameInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extractFrameInfo.writeToParcel(parcel, flags)
        }
        if (awemeContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            awemeContext?.writeToParcel(parcel, flags)
        }
        // Only the isEnabled flag of moderationContext is carried, and the reader rebuilds it with
        // ModerationContext(flag).
        parcel.writeInt(if (moderationContext.isEnabled) 1 else 0)
        parcel.writeString(publishViewTag)
        if (storyPublishModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storyPublishModel?.writeToParcel(parcel, flags)
        }
        // These two nullable fields use writeParcelable instead of a marker, since it records null
        // on its own.
        parcel.writeParcelable(storyGroupPublishContext, flags)
        parcel.writeInt(if (needSaveLocalAction) 1 else 0)
        parcel.writeParcelable(addToStoryContext, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getCreationId(): String {
        return creationInfo.creationId
    }

    // Any other original value, including the defaults, yields TYPE_VIDEO.
    fun getCreationType(): CreationType {
        // An original value of 3 marks a photo creation
        return if (creationInfo.original == 3) CreationType.TYPE_PHOTO else CreationType.TYPE_VIDEO
    }

    // The default is not stored back into awemeContext, so each call with a null context asks
    // AwemeContextDefaults again, using the current publishSetting.
    fun getAwemeContextOrDefault(): PublishAwemeContext {
        return awemeContext ?: AwemeContextDefaults.create(publishSetting)
    }

    // A duet context takes precedence: when one is present, only the duet's music is checked. For
    // example, a duet with no music returns false even if the preview music is commerce music.
    fun hasCommerceMusic(): Boolean {
        if (duetContext != null) {
            return duetContext.duet.music?.isCommerceMusic == true
        }
        return previewInfo.musicSegment?.music?.isCommerceMusic == true
    }

    // True only for preview music that is not commerce music and whose isOriginalSound is not
    // true, so null counts as non-original. Because hasCommerceMusic prefers duet music, commerce
    // duet music also makes this false.
    fun hasNonOriginalSoundMusic(): Boolean {
        val music = previewInfo.musicSegment?.music
        return music != null && !hasCommerceMusic() && music.isOriginalSound != true
    }

    // Parcel finds this companion as the static CREATOR field when readParcelable rebuilds a
    // PublishContext.
    companion object CREATOR : Parcelable.Creator<PublishContext> {
        override fun createFromParcel(parcel: Parcel): PublishContext {
            return PublishContext(parcel)
        }

        override fun newArray(size: Int): Array<PublishContext?> {
            return arrayOfNulls(size)
        }
    }
}
