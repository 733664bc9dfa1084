/*
 * Holds the edit page's state as one Parcelable value, so it can travel between screens, and
 * exposes it to preview code through IPreviewPageData. Creative info, mob params and preview info
 * are required; the other contexts default to empty objects or null and are filled in later
 * through their var properties. When no publishTitleInfo is passed, its default is computed once
 * at construction from the externalContext argument, so a title chosen that way does not follow
 * later changes to the duet or prop context.
 */
package com.ss.android.ugc.aweme.creativetool.edit

import android.os.Parcel
import android.os.Parcelable
import app.layout.BizTypeChecker
import app.layout.MarketplaceStore
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPageExtraInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo
import com.ss.android.ugc.aweme.creativetool.effects.EffectsContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData
import com.ss.android.ugc.aweme.creativetool.marketplace.bean.MarketplaceContext
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerContext
import kotlinx.parcelize.Parcelize

/**
 * 剪辑页的实体类
 */
@Parcelize
data class EditContext(
    var creativeInfo: CreativeInfo,
    val baseMobParams: AVBaseMobParams,
    val previewInfo: EditPreviewInfo,
    val externalContext: ExternalContext = ExternalContext(),
    var publishSetting: PublishSetting = PublishSetting(),
    var editPageExtraInfo: EditPageExtraInfo? = null,
    var stickerContext: StickerContext? = null,
    var filterContext: FilterContext? = null,
    var effectsContext: EffectsContext? = null,
    var extractFrameInfo: ExtractFrameInfo? = null,
    // Title taken from the duet context first, then the prop context, then the record challenge
    var publishTitleInfo: PublishTitleInfo =
        MarketplaceStore.titleInfoFromDuet(externalContext.duetContext)
            ?: externalContext.propContext.takeIf { it != null }?.let { MarketplaceStore.titleInfoFromProp(it) }
            ?: MarketplaceStore.titleInfoFromChallenge(externalContext.recordChallenge),
    var coverInfo: CoverInfo? = null,
    var clipConfig: ClipConfig = ClipConfig(),
    var extraCreationContext: ExtraCreationContext? = null,
    var marketplaceContext: MarketplaceContext? = null,
) : Parcelable, IPreviewPageData {

    // True only when the external context carries a duet context; the duet context is not
    // inspected further.
    fun hasDuetContext(): Boolean {
        return externalContext.duetContext != null
    }

    fun isBizTypeValid(): Boolean {
        // A null bizType gives false without calling BizTypeChecker, so a missing type counts as
        // invalid.
        return baseMobParams.bizType?.let { BizTypeChecker.isValid(it) } ?: false
    }

    fun shouldShowSaveDevice(): Boolean {
        // Shows the option whenever bizType is missing or rejected; for a valid bizType, it shows
        // only once manuallyTurnedOnSaveDevice holds any non-null value, true or false. Example:
        // valid bizType with that field null gives false.
        return !isBizTypeValid() || publishSetting.manuallyTurnedOnSaveDevice != null
    }
}
