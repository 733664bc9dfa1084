package com.ss.android.ugc.aweme.profile.tab

import X.AE4
import X.AE6
import X.AE8
import X.ApiException
import X.AuthorIdUtils
import X.AwemeChangedEvent
import X.BackgroundExecutor
import X.EmptyInfo
import X.ErrorResult
import X.EventBusHelper
import X.ExecutorProvider
import X.ExecutorUtils
import X.ExperimentGate
import X.JsonUtils
import X.LikesDataSource
import X.ListRequest
import X.ListResult
import X.LoadingState
import X.MobDataProvider
import X.NotLoggedInState
import X.OpenDraftTask
import X.PagedAwemeDataSource
import X.PostsDataSource
import X.PrivacySettingsCache
import X.PrivacyState
import X.PrivateDataSource
import X.ProfileAwemeRepository
import X.ProfileDataSource
import X.ProfileListCache
import X.ProfileManagerHolder
import X.ProfileMobLogger
import X.ProfileState
import X.ReportMaskEvent
import X.RepostDataSource
import X.RouterRegistry
import X.StringVariants
import X.TaskSource
import X.Tasks
import X.TeenUtils
import X.UserListCache
import Y.ACallableS5S0300000_3
import Y.ACallableS5S1200000_3
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.DraftsDescInfo
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.aweme.model.AwemeListResponse
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.privatepost.PrivatePostActivity
import com.tiktok.lite.go.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import m02.PrivacyRestrictionManager

open class ProfileAwemeViewModel(type: Int) : BaseProfileViewModel<Any>(type) {

    val awemeListState by lazy(AE4.`get$arr$`(147))

    var mobDataSource: MobDataProvider? = null

    var pendingJob: Job? = null

    var fetchJob: Job? = null

    open fun <R : ListRequest<Aweme>> onListResponse(request: R, response: AwemeListResponse) {
        val vc = dataSource
        if (vc !is PagedAwemeDataSource) {
            return
        }
        val current = vc
        if (request.key != current.key) {
            return
        }
        request.toString()
        current.pagedResult?.first?.list?.size
        val qw = current.pagedResult?.first
        if (qw != null && qw.hasMore && !qw.list.isEmpty() && current.isLoaded(request)) {
            val executor = ExecutorProvider.getIoExecutor()
            val task = ACallableS5S0300000_3(response, current, request, 8)
            Tasks.call(task, executor, null)
        }
    }

    fun findAwemeById(id: String?): Aweme? {
        if (id == null || id.length == 0) {
            return null
        }
        val list = getCurrentList() ?: return null
        val transform = AE6.`get$arr$`(41)
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val aweme = transform.invoke(next) as Aweme?
            if (aweme?.aid == id) {
                return aweme
            }
        }
        return null
    }

    fun indexOfAweme(aweme: Aweme): Int {
        var i = 0
        val list = getCurrentList() ?: emptyList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is Aweme) {
                if (next.aid == aweme.aid) {
                    return i
                }
                i++
            }
        }
        return i
    }

    open fun getLastResponse(): AwemeListResponse? {
        val vc = dataSource as? PagedAwemeDataSource
        return vc?.responseState()
    }

    open fun getCacheKey(): String {
        val uid = userInfo.uid
        if (uid.length > 0 && uid == AccountManager.getInstance().getUid()) {
            return "self_aweme_${type}_${userInfo.uid}"
        }
        return "aweme_${type}_${userInfo.uid}"
    }

    fun getCache(): ProfileListCache {
        return awemeListState as ProfileListCache
    }

    fun getMobData(key: String): String? {
        val provider = mobDataSource
        return provider?.getMobData(key)
    }

    // Loads from the last page cursor in the view model scope and waits for the result.
    suspend fun fetchAwemePage(count: Long, key: String): Any? {
        val response = getLastResponse()
        val maxCursor = response?.maxCursor ?: 0L
        var result: Any? = null
        val job = viewModelScope.launch {
            result = ProfileAwemeRepository.fetchAwemePage(maxCursor, key, count)
        }
        fetchJob = job
        job.join()
        return result
    }

    open fun reportAwemeClick(context: Context, aweme: Aweme?) {
        if (aweme == null) {
            return
        }
        val index = indexOfAweme(aweme)
        val eventType = if (context is PrivatePostActivity) {
            "private_page"
        } else if (isSelf()) {
            "personal_homepage"
        } else {
            "others_homepage"
        }
        val isSelf = TeenUtils.isCurrentUser(profileParams)
        val awemeId = aweme.aid
        val userId = userInfo.uid
        val userSecUid = userInfo.secUid
        ProfileMobLogger.logAwemeClick(
            type, index, awemeId, userId, userSecUid, isSelf, eventType,
            getMobData("search_id"),
            getMobData("last_from_group_id"),
            getMobData("search_type"),
            getMobData("keyword"),
            getMobData("search_result_id"),
            getMobData("list_item_id"),
            getMobData("is_search_scene"),
            getMobData("from_group_id"),
            when (val ds = getOrCreateDataSource()) {
                is PostsDataSource -> ds.sortType?.value ?: 0
                else -> 0
            },
            UserListCache.get(type)
        )
        val tabName = when (type) {
            0 -> "posts"
            2 -> "likes"
            10 -> "private"
            15 -> "repost"
            else -> return
        }
        val executor = BackgroundExecutor.getExecutor()
        val task = ACallableS5S1200000_3(this, aweme, tabName, 7)
        Tasks.call(task, executor, null)
    }

    open fun openDraftEditor(descInfo: DraftsDescInfo) {
        try {
            val mobParams = AVBaseMobParams(
                "edit_draft", "", "",
                "personal_homepage", "",
                System.currentTimeMillis(), false,
                null, null, "NORMAL",
                "", -1L, "", null
            )
            var jsonString = ""
            try {
                jsonString = JsonUtils.toJson(mobParams)
            } catch (e: Exception) {
            }
            val routeUri = Uri.parse("aweme://draft")
                .buildUpon()
                .appendQueryParameter("key_av_mob_params", jsonString)
                .build()
                .toString()
            RouterRegistry.navigate(null, null, routeUri)
        } catch (e: Throwable) {
        }
        Tasks.call(OpenDraftTask(descInfo), BackgroundExecutor.getExecutor(), null)
    }

    fun updateFollowStatus(status: Int, userId: String) {
        val list = getCurrentList() ?: return
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is Aweme) {
                if (next.getAuthor() != null && AuthorIdUtils.getAuthorUid(next) == userId) {
                    next.getAuthor().setFollowStatus(status)
                }
            }
        }
    }

    override fun createDataSource(): ProfileDataSource<*, *, *, Any> {
        if (isSelf()) {
            return when (type) {
                0 -> ProfileManagerHolder.get().postsSource()
                2 -> {
                    val manager = ProfileManagerHolder.get()
                    val likes = manager.likesSource
                    if (likes != null && likes.key == manager.identity.currentUid()) {
                        return likes
                    }
                    LikesDataSource(manager.identity.currentUid() ?: "", true)
                        .also { manager.likesSource = it }
                }
                10 -> ProfileManagerHolder.get().privateSource()
                15 -> {
                    val manager = ProfileManagerHolder.get()
                    val repost = manager.repostSource
                    if (repost != null && repost.key == manager.identity.currentUid()) {
                        return repost
                    }
                    RepostDataSource(manager.identity.currentUid() ?: "", true)
                        .also { manager.repostSource = it }
                }
                else -> throw Exception("")
            }
        }
        return when (type) {
            0 -> PostsDataSource(
                userInfo.uid, userInfo.secUid,
                isSelf(), getCache()
            )
            2 -> LikesDataSource(userInfo.uid, isSelf())
            10 -> PrivateDataSource(userInfo.uid, isSelf())
            15 -> RepostDataSource(userInfo.uid, isSelf())
            else -> throw Exception("")
        }
    }

    override fun refreshData() {
        if (type != 2) {
            super.refreshData()
            return
        }
        if (isPrivateProfile(getCurrentUser())) {
            showPrivateAccountHint()
            return
        }
        if (isSelf()) {
            super.refreshData()
            return
        }
        val state = userState
        val tabSelection = state?.tabSelection
        if (tabSelection == null || tabSelection.loaded) {
            super.refreshData()
            return
        }
        val context = getSafeContext()
        val user = state?.user
        val uniqueId = user?.uniqueId ?: "user"
        val title = context.getString(R.string.dsj)
        val description = context.getString(R.string.dsi, uniqueId)
        val infoState = EmptyInfo(description, title)
        EventBusHelper.post(stateLiveData, infoState)
    }

    final override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)
        when (event.type) {
            "aweme_report_mask_change" -> {
                val payload = event.payload
                if (payload is ReportMaskEvent) {
                    val maskEvent = payload
                    val vc = dataSource
                    if (vc is PostsDataSource) {
                        val postsDataSource = vc
                        postsDataSource.getAwemeList()?.forEach { aweme ->
                            if (aweme.aid == maskEvent.awemeId) {
                                aweme.reportMaskInfo = maskEvent.mask
                            }
                        }
                    }
                }
            }
            "follow_user_lynx" -> {
                val payload = event.payload
                if (payload is FollowStatus) {
                    val status = payload
                    val uid = status.userId
                    if (uid != null && uid.length != 0) {
                        updateFollowStatus(status.followStatus, uid)
                    }
                }
            }
            "follow_author" -> {
                val payload = event.payload
                if (payload is Aweme) {
                    val aweme = payload
                    aweme.getAuthor()?.let { author ->
                        val followStatus = author.getFollowStatus()
                        val authorUid = AuthorIdUtils.getAuthorUid(aweme)
                        if (authorUid.length == 0) {
                            return
                        }
                        updateFollowStatus(followStatus, authorUid)
                    }
                }
            }
            "aweme_state_change" -> {
                val payload = event.payload
                if (payload !is Map<*, *>) {
                    return
                }
                val data = payload
                val awemeId = data["aweme_id"]
                var collectStatus: Int? = null
                try {
                    val rawStatus = data["collect_stat"] as String?
                    if (rawStatus != null) {
                        collectStatus = rawStatus.toInt()
                    }
                } catch (e: NumberFormatException) {
                }
                if (awemeId == null || collectStatus == null) {
                    return
                }
                getCurrentList()?.forEach { item ->
                    if (item is Aweme && item.aid == awemeId) {
                        item.collectStatus = collectStatus
                    }
                }
            }
        }
    }

    override fun createSuccessState(listResult: ListResult<Any>?): ProfileState {
        val context = getSafeContext()
        if (isSelf()) {
            when (type) {
                2 -> {
                    var title = ""
                    val description: String
                    val settings = PrivacySettingsCache.instance.settingsJson
                    var favoriteVisible = false
                    if (settings != null) {
                        try {
                            val permission = settings.LIIILL("favorite_permission")
                            favoriteVisible = permission != null && permission.LFFL() == 0
                        } catch (e: Exception) {
                        }
                    }
                    if (favoriteVisible) {
                        description = context.getString(R.string.dsn)
                        title = context.getString(R.string.dsq)
                    } else {
                        description = context.getString(R.string.dsp)
                        val restriction = PrivacyRestrictionManager.getInstance().getRestriction(0, "favorite")
                        if (restriction != null && restriction.showType == 0) {
                            val resId = StringVariants.pick(R.string.dps, R.string.dpt)
                            title = String.format(context.getString(R.string.dso), context.getString(resId))
                        }
                    }
                    return EmptyInfo(title, description)
                }
                10 -> {
                    val title = context.getString(R.string.dru)
                    val description = context.getString(
                        StringVariants.pick(R.string.dsl, R.string.dsm)
                    )
                    return EmptyInfo(description, title)
                }
                15 -> {
                    val title = context.getString(R.string.etk)
                    val description = context.getString(R.string.etj)
                    return EmptyInfo(description, title)
                }
                else -> {
                    if (ExperimentGate.isInGroup(1, 2, 3)) {
                        var postsSource: PostsDataSource? = null
                        val tabSource = getOrCreateDataSource()
                        if (tabSource is PostsDataSource) {
                            postsSource = tabSource
                        }
                        val privateSource = ProfileManagerHolder.get().privateSource()
                        // Preload the private list once while the posts tab is still empty.
                        if (ExperimentGate.isInGroup(2, 3) && !(postsSource == null || postsSource.loadCount > 0 || postsSource.loading || privateSource.isEmpty() || privateSource.pendingLoad != null)) {
                            val deferred = TaskSource<Any>()
                            privateSource.pendingLoad = deferred.task
                            val block = AE8(privateSource, deferred, 130)
                            ExecutorUtils.execute(ExecutorProvider.getIoExecutor(), block)
                            return LoadingState
                        }
                        val group = ExperimentGate.getGroup()
                        return PrivacyState(if (group == 1 || group == 2 || group != 3) "public" else "private")
                    }
                    return EmptyInfo("", "")
                }
            }
        } else {
            if (BaseProfileViewModel.isUserBlocked(this)) {
                return buildEmptyInfo(getCurrentUser())
            }
            val user = getCurrentUser()
            if (user != null && user.isAudienceControlEnabledForVisitor() == true) {
                return BaseProfileViewModel.createClassificationInfo(context, getCurrentUser())
            }
            if (isPrivateProfile(getCurrentUser())) {
                return EmptyInfo(
                    context.getString(R.string.drq),
                    context.getString(R.string.emb)
                )
            }
        }
        val cacheKey = listResult?.cacheKey
        if (ProtectionServiceImpl.getInstance().isTeenModeActive() && arrayOf(
                "content_classification_restricted_mode_parent",
                "content_classification_restricted_mode_self"
            ).indexOf(cacheKey) >= 0
        ) {
            if (listResult?.cacheKey == "content_classification_restricted_mode_parent") {
                return EmptyInfo(
                    context.getString(R.string.euq),
                    context.getString(R.string.eur)
                )
            }
            return EmptyInfo(
                context.getString(R.string.eup),
                context.getString(R.string.eur)
            )
        }
        val (title, description) = when (type) {
            2 -> {
                val nickname = getCurrentUser()?.uniqueId ?: ""
                context.getString(R.string.dsk, nickname) to context.getString(R.string.dsn)
            }
            15 -> {
                "" to context.getString(R.string.etk)
            }
            else -> {
                context.getString(R.string.dse) to ""
            }
        }
        return EmptyInfo(title, description)
    }

    final override fun createErrorState(errorResult: ErrorResult): ProfileState {
        val context = getSafeContext()
        if (type == 2) {
            val error = errorResult.error
            if (error is ApiException && error.code == 7) {
                val uniqueId = getCurrentUser()?.uniqueId ?: ""
                return EmptyInfo(
                    context.getString(R.string.dsi, uniqueId),
                    context.getString(R.string.dsj)
                )
            }
        }
        return NotLoggedInState(context.getString(R.string.ct2), errorResult)
    }
}
