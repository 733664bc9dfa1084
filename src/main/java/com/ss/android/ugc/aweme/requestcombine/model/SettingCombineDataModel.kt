/*
 * Models one combined response whose JSON object is keyed by request path, with each key holding
 * the result of one endpoint. Gson maps each path key onto a nullable sub-model through the
 * SerializedName annotation, imported here under the alias _3oZ. A path missing from the response
 * leaves its property null, so callers need to check each field before use.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName as _3oZ

data class SettingCombineDataModel(
    @field:_3oZ("/service/settings/v3/")
    var awemeSetting: AwemeSettingCombineModel?,
    @field:_3oZ("/aweme/v1/abtest/param/")
    var abTestCombineModel: AbTestCombineModel?,
    @field:_3oZ("/aweme/v2/platform/share/settings/")
    var shareSettingCombineModel: ShareSettingCombineModel?,
    @field:_3oZ("/aweme/v1/rate/settings/")
    var rateSettingCombineModel: RateSettingCombineModel?,
    @field:_3oZ("/aweme/v1/notice/count/")
    var noticeCountModel: NoticeCountCombineModel?,
    @field:_3oZ("/lite/v2/notice/count/")
    var noticeCountV2Model: NoticeCountCombineModel?,
    @field:_3oZ("/aweme/v1/compliance/settings/")
    var complianceSetting: ComplianceSettingCombineModel?,
    @field:_3oZ("/tiktok/v1/efficiency_portrait/")
    val portraitCombineModel: PortraitCombineModel?,
    @field:_3oZ("/lite/v2/copywriting/list/")
    val copyWritingCombineModel: CopyWritingCombineModel?,
    @field:_3oZ("/lite/v2/data_saver/rules/")
    val dataSaverCombineModel: DataSaverCombineModel?,
    @field:_3oZ("/lite/v2/user/strategy/")
    val userStrategyCombineModel: UserStrategyCombineModel?,
    @field:_3oZ("/tiktok/incentive/user/product_facade/data/get/v1/")
    val touchPointsCombineModel: IncentiveCombineModel?,
    @field:_3oZ("/tiktok/popup/dispatch/v1")
    val pnsPopupConfigCombineModel: PnsPopupConfigCombineModel?,
    @field:_3oZ("/tiktok/v1/plugin/config/")
    val nujPluginConfigModel: NujPluginConfigCombineModel?,
    @field:_3oZ("/lite/v2/user/detail/self/")
    val userInfoModel: UserInfoCombineModel?,
    @field:_3oZ("/aweme/v1/user/settings/")
    val userSettingsModel: UserSettingsCombineModel?,
    @field:_3oZ("/tiktok/privacy/unified_config/v1") val privacySettingsMode: UnifiedConfigCombineModel?,
    @field:_3oZ("/lite/v2/metis/source/list/") val dnuExchangeModel: DNUExchangeCombineModel?,
    @field:_3oZ("/tiktok/v1/compliance/guadig/settings/") val protectionSettings: ProtectionSettingsCombineModel?,
    @field:_3oZ("/service/settings/v2/") val pushSettings: PushSettingsCombineModel?,
    @field:_3oZ("/lite/v2/aweme/impr/") val offlineDeduplication: OfflineDeduplicationCombineModel?,
    @field:_3oZ("/tiktok/v1/ad/incentive/resource/preload/") val rewardGeckoPrefetchModel: RewardGeckoPrefetchCombineModel?
)
