/*
 * Wraps the share-settings result, read from the response's body key.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName as _3oZ
import com.ss.android.ugc.aweme.share.setting.model.ShareSettings

/**
 * A missing body leaves shareSetting null.
 */
data class ShareSettingCombineModel(
        @field:_3oZ("body")
        var shareSetting: ShareSettings? = null) : BaseCombineMode()
