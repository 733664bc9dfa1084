/*
 * Implements the privacy-settings dependency interface by reading shared sources and returning
 * fallback values when they are absent. Sources include services from ServiceRegistry.getService,
 * the compliance setting store, feature flags and the activity stack. resetAgeGraduationScene
 * writes a zeroed entry into the compliance setting that getAgeGraduationScenes reads back.
 * initPrivacyEntrances runs the initializer first, then seeds entrance states.
 */
package com.ss.android.ugc.aweme.compliance.privacy.impl

import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AnalyticsLogger
import X.ComplianceSettingManager
import X.ComplianceSettingStore
import X.EntranceRegistry
import X.EntranceState
import X.EventBus
import X.EventParamsBuilder
import X.HostActivity2
import X.LoggedTask
import X.PrivacyFlag
import X.PrivacyInitializer
import X.SceneType
import X.ServiceRegistry
import X.ViewHistoryFlag
import android.app.Activity
import android.os.SystemClock
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.compliance.api.gatekeeper.IGatekeeperService
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting
import com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService
import com.ss.android.ugc.aweme.im.api.IIMService
import com.ss.android.ugc.aweme.pns.usercommunication.api.UserCommunicationProcessorModel
import com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService
import flags.FeatureFlags
import java.util.Collections

class PrivacySettingsDepServiceImpl : IPrivacySettingsDepService {

    override fun getFeatureValue(): Int? {
        return FeatureFlags.getInstance().getValue()
    }

    override fun initPrivacyEntrances() {
        PrivacyInitializer.init()

        // 一些特定隐私设置项的初始状态
        val defaultState = EntranceState.DEFAULT
        EntranceRegistry.putState("sync_contacts_entrance", defaultState)
        EntranceRegistry.putState("message_read_status_item", defaultState)
        EntranceRegistry.putState("to_others_entrance", defaultState)
    }

    override fun getUserId(): String? {
        // The result is null when the account service is not registered or it has no uid. Every
        // service lookup in this class passes the same false and 14 arguments.
        return ServiceRegistry.getService(IAccountService::class.java, false, 14)?.getUid()
    }

    override fun hideAlgorithmSwitch() {
    }

    /**
     * Returns true as soon as an action with the PopupAPIProcessor id is found, whether or not a
     * communication handler exists to process it.
     */
    override fun processPopupAction(content: String): Boolean {
        val iGatekeeperService = ServiceRegistry.getService(IGatekeeperService::class.java, false, 14)
        // The elvis return gives false both when the gatekeeper service is missing and when it
        // returns no eligibility.
        val eligibility = iGatekeeperService?.processPnsMessage(content) ?: return false
        // 只处理第一个弹窗动作
        for (action in eligibility.actionList) {
            if (action.actionId == "PopupAPIProcessor") {
                val tTKUserCommunicationService =
                    ServiceRegistry.getService(TTKUserCommunicationService::class.java, false, 14)
                // The action's id and params become the processor model, which is handled under
                // the pull-with-id scene with a null last argument.
                tTKUserCommunicationService?.getUserCommunicationHandler()?.process(
                    UserCommunicationProcessorModel(
                        processMethod = action.actionId,
                        processParams = action.actionParams,
                        debug = null
                    ),
                    SceneType.SCENE_PULL_WITH_ID.value,
                    null
                )
                return true
            }
        }
        // Reached when the action list is empty or no action has the popup id.
        return false
    }

    override fun refreshAgeGate() {
    }

    override fun submitAppeal() {
    }

    /**
     * If no setting is stored, this starts from a default ComplianceSetting. Example: scenes {a=2,
     * b=1} with item a become {a=0, b=1}, and an unknown item c is added as c=0.
     */
    override fun resetAgeGraduationScene(item: String) {
        val settingStore: ComplianceSettingStore = ComplianceSettingManager.settingStore
        val originalSettings = settingStore.getComplianceSetting()
            ?: ComplianceSetting()

        val ageGraduationScenes = originalSettings.ageGraduationScenes
        // This mutates the map taken from the stored setting, and copy() is shallow, so newSetting
        // holds that same map instance.
        ageGraduationScenes[item] = 0
        val newSetting = originalSettings.copy(ageGraduationScenes = ageGraduationScenes)

        // getAgeGraduationScenes reads back the stored copy.
        settingStore.setComplianceSetting(newSetting)
    }

    override fun onFakeLoginTrap() {
    }

    override fun disableLikes() {
    }

    override fun openDownloadPage() {
    }

    override fun updatePhoneNumber() {
    }

    override fun resetPersonalData() {
    }

    override fun inviteFriends() {
    }

    override fun getFriendCount(): Int {
        var friendCount = 0
        // Stays 0 when the account service or current user is missing.
        ServiceRegistry.getService(IAccountService::class.java, false, 14)?.getCurrentUser()?.let {
            friendCount = it.friendCount
        }
        return friendCount
    }

    override fun getAgeGraduationScenes(): Map<String, Int>? {
        // Returns null when no setting is stored, whereas resetAgeGraduationScene falls back to a
        // default setting.
        return ComplianceSettingManager.settingStore.getComplianceSetting()?.ageGraduationScenes
    }

    override fun updateRegionCode() {
    }

    override fun getSecondaryFeatureValue(): Int? {
        return FeatureFlags.getInstance().getSecondaryValue()
    }

    override fun registerTracking() {
    }

    override fun isTimeLockApiRefactorEnabled(): Boolean {
        return PrivacyFlag.privacyTimeLockApiRefactorEnabled
    }

    override fun getForegroundHostActivity(): HostActivity2? {

        val curActivity: Activity? = ActivityStack.getTopActivity()
        // An empty stack or any other activity type yields null.
        if (curActivity !is HostActivity2){
            return null
        }
        return curActivity
    }

    override fun logFriendListShow() {
    }

    override fun logFriendListClick() {
    }

    override fun logFriendFollow() {
    }

    override fun logFriendUnfollow() {
    }

    override fun logFriendRemove() {
    }

    override fun logCommentPermission(i: Int) {
        // Logs a single-entry map whose key is comment and whose value is the given permission
        // value.
        AnalyticsLogger.comment(Collections.singletonMap("comment", i))
    }

    override fun unbindContactPermission() {
    }

    override fun unbindContacts() {
    }

    override fun unbindContactsSilently() {
    }

    override fun clearContacts() {
    }

    override fun logPrivateStateChanged(i: Int) {
        // Posts a task built from the current thread time, params from a single secret entry, and
        // the event name private_state_changed.
        EventBus.post(LoggedTask(SystemClock.currentThreadTimeMillis(),
                EventParamsBuilder().build(Collections.singletonMap("secret", i)),
            "private_state_changed"))
    }

    override fun restrictPermission() {
    }

    override fun isViewHistoryEnabled(): Boolean {
        return (ViewHistoryFlag.isEnabled())
    }

    override fun deleteViewHistory() {
    }

    override fun submitContentFilterComplaint() {
    }

    override fun isImDisabled(): Boolean {
        // Only an explicit true from isImAvailable counts as enabled. A missing service, or a
        // false or null result, makes this true.
        return ServiceRegistry.getService(IIMService::class.java, false, 14)?.isImAvailable() != true
    }

    override fun getRestrictionState(): Any{
        // Always returns the boxed Boolean false.
        return false
    }

    override fun isLogin() {
    }

}
