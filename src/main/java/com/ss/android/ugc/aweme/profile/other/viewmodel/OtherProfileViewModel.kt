/*
 * Backs another user's profile screen: it keeps the shown user in userLiveData and exposes follow,
 * block and profile state as observable data. Init registers with ProfileStateRegistry,
 * BlockListenerHub and the "userBlockSuccess" bus channel, and onCleared undoes all three. Block
 * updates from the listener and from the bus both end in updateBlockStatus, which acts only for
 * the shown user. A follow click logs tracking events, then runs FollowCallable in the background
 * with FollowResultCallback on the UI executor. fetchProfileData follows the same
 * background-then-UI path with FetchProfileCallable and ProfileResultCallback.
 */
package com.ss.android.ugc.aweme.profile.other.viewmodel

import X.AwemeChangedEvent
import X.AwemeTrackHelper
import X.BaseViewModel
import X.BlockEventListener
import X.BlockListenerHub
import X.BusEvent
import X.ActivityCallback
import X.EventBus
import X.EventBus3
import X.EventParams
import X.EventParamsBuilder
import X.AppLogEventLogger
import X.EventSubscriber
import X.ExecutorProvider
import X.ExtraParamsUtils
import X.ExtrasHandler
import X.FollowCallable
import X.FollowResultCallback
import X.LazyInitializers
import X.ObservableData
import X.ProfileEvent
import X.ProfileParams
import X.ProfileResultCallback
import X.ProfileSearchState
import X.ProfileStateListener
import X.ProfileStateRegistry
import X.PushPrivacyMode
import X.SearchEventTracker
import X.StoryShareUtils
import X.TaskExecutor2
import X.UserNameFormatter

import Y.FetchProfileCallable
import Y.LoginFollowCallable

import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.friends.model.RecUser
import com.ss.android.ugc.aweme.profile.model.BlockStruct
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.minilite.profile.model.User

class OtherProfileViewModel : BaseViewModel(), ActivityCallback, ProfileStateListener, EventSubscriber {

    val flagDataA = ObservableData<Boolean>()
    val flagDataB = ObservableData<Boolean>()

    /**
     * 用户信息
     */
    val userLiveData = ObservableData<User?>()

    /**
     * 作品信息
     */
    var aweme: Aweme? = null


    /**
     * 隐私账号被隐藏的关注数
     */
    var secretFollowCount = 0

    /**
     * 隐私账号被隐藏的关注数
     */
    val secretFollowCountData = ObservableData<Int>()

    /**
     * 用户信息
     */
    var profileParams: ProfileParams? = null
    /**
     * 埋点参数
     */
    var eventParams: ExtrasHandler? = null

    /**
     * 用来标记上一次请求的信息
     */
    @Volatile
    var loadingState: ProfileSearchState = ProfileSearchState()

    /**
     * 关注数据集
     */
    val followActionData = ObservableData<Int?>()

    /**
     * 关注状态数据集
     */
    val followStatusData = ObservableData<FollowStatus?>()

    /**
     * 黑名单状态数据集
     */
    val blockStructData = ObservableData<BlockStruct?>()

    /**
     * profile数据集
     */
    val profileStateData = ObservableData<ProfileEvent?>()

    /**
     * 关注更新数据集
     */
    val followUpdateData = ObservableData<FollowStatus?>()

    /**
     * 这个用来看是不是在profile页面拉黑了
     */
    var blockSuccess: Boolean = false

    /**
     * Resolved on first access; only isLogin is used here, to gate follow and login work.
     */
    val accountServiceLazy: Lazy<IAccountService> =
        lazy(LazyInitializers.get(143))

    /**
     * The same instance must be passed to addListener in init and removeListener in onCleared, so
     * it is kept in a field.
     */
    val blockEventListener = BlockEventListener(this)

    override fun onStart() {
    }

    /**
     * Each registration here has a matching removal in onCleared; adding one without the other
     * keeps this view model reachable after it is cleared.
     */
    init {
        ProfileStateRegistry.register(this)
        BlockListenerHub.instance.addListener(blockEventListener)
        EventBus.register("userBlockSuccess", this)
    }

    override fun onBlockStatusChanged(
        blockStatus: Int,
        userId: String
    ) {
        updateBlockStatus(blockStatus, userId)
    }

    /**
     * Only "userBlockSuccess" events are handled, and an event without a "uid" is ignored. Status
     * 1 is passed because updateBlockStatus treats 1 as blocked.
     */
    override fun onEvent(busEvent: BusEvent) {
        if ("userBlockSuccess" == busEvent.name) {
            synchronized(this) {
                val params: EventParams? = busEvent.params
                val userId: String? = params?.getString("uid")
                if (userId != null) {
                    updateBlockStatus(1, userId)
                    // updateBlockStatus already ignores other users, but blockSuccess also needs
                    // its own check so it is set only for the shown user.
                    if (getUser()?.uid == userId) {
                        blockSuccess = true
                    }
                }
            }

        }
    }

    /**
     * 关注
     */
    fun onFollowClick(followFromLocal: Boolean, isGuestFollow: Boolean) {
        val user = getUser()
        // With no user the status counts as 0. isMutual is true for any status other than 0 and 4;
        // for example, 1 gives true and 4 gives false.
        var followStatus = user?.followStatus ?: 0
        val isMutual =
            followStatus != 0 && followStatus != 4
        // Status 0 gives 4 for a secret account and 1 otherwise. Any other status, or no user,
        // gives 0, which the logging below treats as an unfollow.
        val curFollowAction =
            if (getUser() != null && getUser()!!.followStatus == 0) {
                if (getUser()!!.isSecret)
                    4
                else
                    1
            } else {
                0
            }
        // Tracking data is built and logged only when a user is loaded.
        user?.let {
            val mobObj = LinkedHashMap<String, String>()
            var originLocalTestTagID = eventParams?.getMobData("group_id") ?: ""
            mobObj["group_id"] = originLocalTestTagID
            mobObj["last_from_group_id"] = eventParams?.getMobData("last_from_group_id") ?: ""
            mobObj["author_id"] = it.uid ?: ""
            mobObj["enter_from"] = eventParams?.getMobData("enter_from") ?: ""

            // A non-empty requestId on the user wins over the passed "request_id", and the same
            // value fills log_pb, impr_id and request_id.
            val imp = when {
                it.requestId != null && it.requestId.isNotEmpty() -> {
                    it.requestId
                }
                else -> {
                    eventParams?.getMobData("request_id") ?: ""
                }
            }
            mobObj["log_pb"] = "{ \"impr_id\" : \"" + imp + "\" }"
            mobObj["impr_id"] = imp
            mobObj["request_id"] = imp
            mobObj["to_user_id"] = it.uid ?: ""
            mobObj["is_share_to_story"] = StoryShareUtils.isShareToStory(aweme).toString()
            //上个页面来源
            val previousPage = eventParams?.getMobData("previous_page") ?: ""
            mobObj["previous_page"] = previousPage
            // Coming from "homepage_friends" overrides the enter_from copied above.
            if (previousPage == "homepage_friends") {
                mobObj["enter_from"] = "homepage_friends"
            }
            //关系链来源
            mobObj["relation_type"] = eventParams?.getMobData("relation_type") ?: ""

            if (PushPrivacyMode.isEnabled()) {
                mobObj.put("from_page", "others_homepage")
            }
            mobObj["follow_type"] = UserNameFormatter.getFollowType(it)

            // Guest follows add the rec fields. rec_action_type is "profile_follow" for actions 1
            // and 4 and "profile_follow_cancel" for 0.
            if (isGuestFollow) {
                mobObj["is_rec"] = "1"
                mobObj["enter_method"] = eventParams?.getMobData("enter_method") ?: ""
                mobObj["rec_scene_type"] = eventParams?.getMobData("scene_type").orEmpty()
                mobObj["rec_action_type"] = if (curFollowAction != 0) "profile_follow" else "profile_follow_cancel"
                mobObj["rec_type"] = eventParams?.getMobData("rec_type").orEmpty()
                mobObj["relation_type"] = eventParams?.getMobData("relation_type").orEmpty()
            }
            mobObj["search_type"] = eventParams?.getMobData("search_type") ?: ""
            mobObj["search_id"] = eventParams?.getMobData("search_id") ?: ""
            mobObj["search_result_id"] = eventParams?.getMobData("search_result_id") ?: ""
            mobObj["list_item_id"] = eventParams?.getMobData("list_item_id") ?: ""
            mobObj["search_keyword"] = eventParams?.getMobData("search_keyword") ?: ""
            mobObj["last_feed_group_id"] = eventParams?.getMobData("last_feed_group_id") ?: ""
            mobObj["search_third_item_id"] = aweme?.aid ?: ""
            AwemeTrackHelper.addAwemeParams(
                aweme,
                "",
                mobObj,
            )
            ExtraParamsUtils.instance.addExtraParams(mobObj, aweme)
            // Runs after the helpers above, so it sees the final enter_from. For example,
            // enter_from "scan" becomes "others_homepage" and previous_page becomes "scan",
            // replacing the earlier previous_page.
            val mobEnterFrom = mobObj["enter_from"]
            if (mobEnterFrom != null && mobEnterFrom in arrayOf("chat", "profile_visitor_list", "scan")) {
                mobObj["enter_from"] = "others_homepage"
                mobObj["previous_page"] = mobEnterFrom
            }
            // 点击取消关注或关注的event统计
            if (curFollowAction == 0) {
                //取消关注
                AppLogEventLogger.logEvent("follow_cancel", mobObj)
            } else {
                //关注
                AppLogEventLogger.logEvent("follow", mobObj)
                SearchEventTracker.track("search_follow", mobObj)
            }
        }
        // The observable gets the count before the increment: with a count of 0 it receives 0 and
        // the field becomes 1. This runs even when the user is not logged in.
        if (curFollowAction == 4) {
            secretFollowCountData.setValue(secretFollowCount)
            secretFollowCount += 1
        }

        // Action is 0 for any nonzero status (4 or the isMutual cases) and 1 only for status 0 or
        // no user, so it asks for the reverse of the current state.
        val action = if ((getUser() != null && getUser()!!.followStatus == 4)|| isMutual) {
            0
        } else 1

        // When logged out nothing is sent and followActionData is not set. When logged in,
        // followActionData is set before the request starts, so observers see the click before any
        // result arrives.
        if (accountServiceLazy.value.isLogin()) {
            followActionData.setValue(curFollowAction)
            if (getUser() != null) {
                val originStatus = getUser()?.followStatus ?: 0
                val userId = getUser()?.uid
                // fromLocal can be true only when the user is a RecUser.
                val fromLocal = if (getUser() is RecUser) {
                    (getUser() as RecUser?)?.fromLocal ?: false
                } else false
                // The status, uid and flags are read on the calling thread and passed in. Only
                // FollowResultCallback, which runs on the UI executor, sees the result.
                TaskExecutor2.call<FollowStatus?>(
                    FollowCallable(
                        this,
                        action,
                        isGuestFollow,
                        fromLocal,
                        followFromLocal,
                        userId,
                        originStatus
                    ),
                    ExecutorProvider.backgroundExecutor(),
                    null
                ).continueWith<Int?>(FollowResultCallback(this, userId, 2), TaskExecutor2.UI_EXECUTOR, null)
            }
        }
    }

    /**
     * Runs LoginFollowCallable in the background with no continuation, and only if login has
     * actually happened.
     */
    override fun onLogin() {
        if (accountServiceLazy.value.isLogin()) {
            TaskExecutor2.call(
                LoginFollowCallable(this, 64),
                ExecutorProvider.backgroundExecutor(),
                null
            )
        }
    }

    /**
     * Every call reads the observable afresh; onFollowClick calls it repeatedly rather than
     * keeping one copy.
     */
    fun getUser(): User? {
        return userLiveData.getValue()
    }

    override fun onCleared() {
        super.onCleared()
        ProfileStateRegistry.unregister(this)
        BlockListenerHub.instance.removeListener(blockEventListener)
        EventBus.unregister(
            "userBlockSuccess", this
        )
    }

    override fun getKey(): Any? {
        return null
    }

    override fun onResult(type: Int, value: Int?, extra: String?) {

    }

    /**
     * Does nothing when no user is loaded or the uid differs. Status 1 marks the user blocked and
     * resets both follow statuses to 0; any other value only clears isBlock. postValue lets the
     * bus and listener paths call this from any thread.
     */
    fun updateBlockStatus(blockStatus: Int, userId: String) {
        if (getUser()?.uid != userId) {
            return
        }
        getUser()?.isBlock = blockStatus == 1
        if (blockStatus == 1) {
            getUser()?.followStatus = 0
            getUser()?.followerStatus = 0
        }
        val block = BlockStruct()
        block.userId = userId
        block.blockStatus = blockStatus
        block.needContinueFollow = false
        blockStructData.postValue(block)
    }

    /**
     * @param it 关注成功后的关注状态
     * doSomething : 给 lynx 页面和关注列表发消息通知（发布到event bus）
     */
    fun sendFollowStatusUpdate(it: FollowStatus?) {
        // A null status posts nothing.
        if (it == null) {
            return
        }
        // 给 lynx 页面发
        EventBus3.getInstance().post(AwemeChangedEvent("follow_user_lynx", it))

        // sec_uid comes from the shown user, while uid and follow_status come from the passed
        // status. Both are posted after the lynx event.
        val params = LinkedHashMap<String, Any>()
        params["sec_uid"] = getUser()?.secUid ?: ""
        params["uid"] = it.userId ?: ""
        params["follow_status"] = it.followStatus
        params["enter_from"] = eventParams?.getMobData("enter_from") ?: ""

        // 给关注列表发
        EventBus.post(
            EventParamsBuilder.build(
                "update_follow",
                params
            )
        )
    }

    /**
     * 刷新用户数据
     */
    fun refreshProfile() {
        // Ids come from the loaded user when one exists, otherwise from profileParams; maxCursor
        // always comes from profileParams. The elvis branch runs only when there is no user,
        // because let returns Unit.
        getUser()?.let {
            fetchProfileData(
                getUser()?.uid,
                getUser()?.secUid,
                getUser()?.uniqueId,
                profileParams?.maxCursor
            )
        }
            ?: fetchProfileData(
                profileParams?.uid,
                profileParams?.secUid,
                profileParams?.uniqueId,
                profileParams?.maxCursor,
            )

    }


    fun fetchProfileData(
        uid: String?,
        secUid: String?,
        uniqueId: String?,
        maxCursor: String?
    ) {
        // With no id of any kind, no request is made.
        if (uid == null && secUid == null && uniqueId == null) return
        // Skips a second request only while one is loading for the same uid. A different uid
        // starts a new request, and loading is set to true again.
        if (loadingState.loading && loadingState.uid == uid) return
        loadingState.loading = true
        val callable = FetchProfileCallable(
            this,
            uid,
            secUid,
            uniqueId,
            maxCursor,
            0
        )
        // Runs the fetch on the background executor and passes the User result to
        // ProfileResultCallback on the UI executor.
        TaskExecutor2.call(
            callable, ExecutorProvider.backgroundExecutor(), null
        ).continueWith<User?>(
            ProfileResultCallback(
                this,
                6
            ), TaskExecutor2.UI_EXECUTOR, null
        )
    }

    /**
     * @param uid
     * @param followStatus
     * doSomething : 更新当前用户的关注状态并通知关注状态数据集
     */
    fun updateFollowStatus(followStatus: Int, uid: String?) {
        // Ignores updates for other users. If both the uid and the loaded user are null, the check
        // passes and a status with a null userId is posted. The user's field is not changed in
        // that case because there is no user.
        if (uid != userLiveData.getValue()?.uid) {
            return
        }
        val fs = FollowStatus()
        fs.userId = uid
        fs.followStatus = followStatus
        fs.isFollowSucess = false
        followStatusData.postValue(fs)
        getUser()?.followStatus = followStatus
    }

}
