/*
 * Stores users in UnloginItemCache and checks whether a user id has interacted. Both methods do
 * nothing, or return false, unless MiniLoginConfig reports the cache as enabled.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem

internal object UnloginUserHelper {

    @JvmStatic
    fun recordUnloginUser(user: User?) {
        if (!MiniLoginConfig.isCacheEnabled()) return
        if (user == null) return
        // A null or empty uid drops the record. The avatar is the first thumbnail URL, or null
        // when the list is missing or empty.
        val userId = user.uid ?: return
        if (userId.isEmpty()) return
        val secUid = user.secUid
        val nickname = user.nickname
        val avatarUrl = user.avatarThumb?.urlList?.firstOrNull()
        val item = UnloginUserItem(userId, secUid, nickname, avatarUrl, 1, 0L)
        UnloginItemCache.mergeUser(item, markInteracted = true)
    }

    @JvmStatic
    fun hasInteracted(userId: String?): Boolean {
        if (!MiniLoginConfig.isCacheEnabled()) return false
        if (userId.isNullOrEmpty()) return false
        // An id counts as interacted only if a cached entry matches it exactly.
        val list = UnloginItemCache.getUsers(false)
        if (list.isEmpty()) return false
        // interactionType 为 2 表示已交互
        return list.any { it.userId == userId && it.interactionType == 2 }
    }
}
