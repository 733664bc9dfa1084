/*
 * Keeps the signed-in user's profile screen in step with the current user. The view model
 * registers itself with CurrentUserHolder when built and unregisters in onCleared. Each user
 * change goes through applyUserInfo, which splits one User into separate live data states for the
 * avatar, counts, basic info, bio, labels and warnings. refresh submits a background
 * UserInfoFetcher, and the refreshing flag stops a second submit while it is set.
 */
package com.ss.android.ugc.aweme.profile.my

import X.AccountAgeTagState
import X.AccountLabelState
import X.AgsWarningState
import X.AvatarCache
import X.AvatarState
import X.CurrentUserHolder
import X.ExecutorProvider
import X.FollowStatsState
import X.FollowerFeature
import X.ListUtils2
import X.LiveDataUtil
import X.NumberFormatUtils
import X.PaidCollectionEntry
import X.PrefsHolder
import X.ProfileBasicState
import X.ProfileBioState
import X.ProfileIdentity
import X.ProfileSelection
import X.ProfileSelectorFactory
import X.StateLiveData
import X.StoryArchFeature
import X.TaskExecutor2
import X.UserChangeListener
import X.UserInfoFetcher
import X.VerifyUtils

import android.os.SystemClock

import com.ss.android.ugc.aweme.profile.base.BaseProfileViewModel
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.profile.model.UserAccountAgeTagWarning
import com.ss.android.ugc.aweme.profile.model.ViewerEntranceInfo

import java.util.concurrent.atomic.AtomicBoolean

class MyProfileViewModel : BaseProfileViewModel(), UserChangeListener {
    val loadingData = StateLiveData<Boolean>()
    val logTag = "MyProfileViewModel"
    /**
     * fetchUserInfo sets this to true, and later calls return early while it stays true.
     */
    val refreshing = AtomicBoolean(false)
    val loadTimeState = StateLiveData<Pair<Boolean, Long>>()
    val viewerEntranceInfo = StateLiveData<ViewerEntranceInfo>()
    val badgeCountData = StateLiveData<Int>()
    val accountLabelData = StateLiveData<AccountLabelState>()
    val agsWarningData = StateLiveData<AgsWarningState>()
    val accountAgeTagData = StateLiveData<UserAccountAgeTagWarning>()

    init {
        val listeners = CurrentUserHolder.listeners
        // Locking the shared list and checking contains first means one instance is added at most
        // once, even if other threads register at the same time.
        synchronized(listeners) {
            if (!listeners.contains(this)) {
                listeners.add(this)
            }
        }
    }

    override fun onUserChanged(user: User) {
        applyUserInfo(user)
    }

    /**
     * Only a uid that matches the cached user reposts profile actions; when currentUser is null
     * the call does nothing.
     */
    override fun onUidChanged(uid: String) {
        val u = currentUser
        if (u != null && u.uid == uid) {
            postProfileActions(u)
        }
    }

    override val isRefreshEnabled: Boolean get() = true
    override fun refresh() = fetchUserInfo()

    fun fetchUserInfo() {
        // getAndSet returns the old value atomically, so when two callers race only the first one
        // submits a fetch.
        if (refreshing.getAndSet(true)) return
        // elapsedRealtime is monotonic, so the fetcher can measure load time from it even if the
        // wall clock changes.
        val startTime = SystemClock.elapsedRealtime()
        TaskExecutor2.submit(UserInfoFetcher(startTime, this), ExecutorProvider.backgroundExecutor(), null)
    }

    fun postProfileActions(user: User) {
        // Null ids become empty strings, so ProfileIdentity always gets non-null values.
        val uid = user.uid ?: ""
        val secUid = user.secUid ?: ""
        val identity = ProfileIdentity(uid = uid, secUid = secUid)
        LiveDataUtil.setValue(profileSelectionData, ProfileSelection(identity, ProfileSelectorFactory.create(user, false)))
    }

    fun applyUserInfo(user: User) {
        currentUser = user
        // The stored version defaults to 0. At 300300 or above the three flags come from
        // boldFields. Below it, for example 300299, all three are true.
        val boldFlags = if ((PrefsHolder.getInstance().sharedPreferences.getLong("user_info_client_version", 0L)).compareTo(300300) >= 0) {
            val boldFields = user.boldFields ?: emptyList()
            PaidCollectionEntry(boldFields.contains("nickname"), boldFields.contains("username"), boldFields.contains("photo"))
        } else {
            PaidCollectionEntry(true, true, true)
        }
        val showNote = boldFlags.first as Boolean
        val showUniqueId = boldFlags.second as Boolean
        val showRoomTag = boldFlags.third as Boolean

        // Use the locally cached avatar file only when it is complete and not being written
        val cacheSource = user.avatarLarger ?: user.avatarMedium ?: user.avatarThumb
        // Stays null unless a complete cached file is found. AvatarState then gets null here and
        // falls back to the remote avatar.
        var localAvatarUrl: String? = null
        if (cacheSource != null) {
            val uri = cacheSource.uri
            if (uri != null) {
                val firstUrl = ListUtils2.getOrNull(0, cacheSource.urlList)
                // The cache is checked only when the first URL contains the avatar's uri string.
                if (firstUrl != null && firstUrl.contains(uri)) {
                    // Any throwable from the cache lookup or file checks is treated as no local
                    // file.
                    localAvatarUrl = try {
                        val file = AvatarCache.getCacheFile(user.uid, uri)
                        if (file.exists() && file.isFile && file.length() > 0L &&
                            !AvatarCache.pendingFiles.containsKey(file.absolutePath)
                        ) {
                            "file://" + file.absolutePath
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
        }
        // The preference order differs from cacheSource: medium comes first for display, while
        // larger comes first for the cached copy.
        val displayAvatar = user.avatarMedium ?: user.avatarLarger ?: user.avatarThumb
        val avatarState = AvatarState("", localAvatarUrl, displayAvatar, showRoomTag)
        avatarState.toString()
        displayAvatar?.uri
        LiveDataUtil.setValue(avatarData, avatarState)

        // Negative counts are clamped before formatting, so -3 shows as 0.
        val followingText = NumberFormatUtils.format(Math.max(user.followingCount, 0))
        val followerText = NumberFormatUtils.format(Math.max(user.followerCount, 0))
        val followerCountRaw = Math.max(user.followerCount, 0)
        val favoritedText = NumberFormatUtils.format(Math.max(user.totalFavorited, 0L))
        val favoritedRaw = Math.max(user.totalFavorited, 0L)
        // New followers are shown only for accounts with at most 10000 followers that are not
        // secret and only when the feature is on. With 10001 followers the value is 0.
        val newFollowerCount = if (user.followerCount <= 10000 && user.secret != 1 && FollowerFeature.isEnabled()) user.newFollowerCount else 0
        LiveDataUtil.setValue(statsData, FollowStatsState(followerCountRaw, followingText, followerText, favoritedRaw, favoritedText, newFollowerCount))

        val isVerified = VerifyUtils.isVerified(user.customVerify, user.enterpriseVerifyReason)

        var signature = user.signature
        if (signature != null && signature.length > 0) {
            // Repeating until no pair is left collapses longer runs. Four newlines become two on
            // the first pass and one on the second.
            while (signature.contains("\n\n")) {
                signature = signature.replace("\n\n", "\n")
            }
            try {
                // A failing pattern match leaves the bio as it was after the newline collapse.
                signature = bioFilterPattern.matcher(signature).replaceAll("")
            } catch (e: Throwable) {
                // keep the unfiltered bio
            }
        }

        val uniqueId = user.uniqueId
        // A null or empty uniqueId falls back to shortId.
        val displayId = if (uniqueId != null && uniqueId.length != 0) user.uniqueId else user.shortId
        LiveDataUtil.setValue(
            basicData,
            ProfileBasicState(true, user.uid, user.secUid, user.nickname, displayId, isVerified, user.secret == 1, showNote, showUniqueId)
        )

        val hasStore = user.orderCenterInfo != null
        LiveDataUtil.setValue(
            bioData,
            ProfileBioState(
                true, signature, user.bioUrl, user.bioSecureUrl,
                hasStore = hasStore,
                agencySchema = user.orderCenterInfo?.schema,
                agencyIcon = user.orderCenterInfo?.iconUrl,
                agencyTitle = user.orderCenterInfo?.title,
                agencyEntry = user.orderCenterInfo?.entry
            )
        )

        // Only the first account label is used. A null or empty list gives three nulls.
        val content = user.accountLabels?.let { ListUtils2.getOrNull(0, it) }?.content
        val labelType = user.accountLabels?.let { ListUtils2.getOrNull(0, it) }?.labelType
        val learnMoreUrl = user.accountLabels?.let { ListUtils2.getOrNull(0, it) }?.learnMoreUrl
        LiveDataUtil.setValue(accountLabelData, AccountLabelState(content, labelType, learnMoreUrl))

        // Each missing link in the warning chain yields null for that field, not an exception.
        val popTitle = user.agsWarning?.popupWindow?.popTitle
        val text = user.agsWarning?.popupWindow?.popContent?.text
        val button = user.agsWarning?.popupWindow?.button
        LiveDataUtil.setValue(agsWarningData, AgsWarningState(popTitle, text, button))

        // Profile actions are posted after the display states, from the same user.
        postProfileActions(user)
        if (StoryArchFeature.isEnabled()) {
            LiveDataUtil.setValue(accountAgeStateData, AccountAgeTagState(user))
        }
        // When the user has no account age warning, null is posted, which clears any earlier
        // value.
        LiveDataUtil.setValue(accountAgeTagData, user.userAccountAgeTagWarning?.let { UserAccountAgeTagWarning(it.url, it.text) })
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener stops user callbacks from reaching this view model after it is
        // cleared.
        CurrentUserHolder.unregisterListener(this)
    }
}
