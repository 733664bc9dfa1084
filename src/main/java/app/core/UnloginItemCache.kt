/*
 * Keeps two in-memory lists, of UnloginAwemeItem and of UnloginUserItem, as MutableStateFlows,
 * with Gson-encoded JSON in a Keva repository read through readCachedList. The init block launches
 * PreloadUnloginItems and ObserveChangesTask on an IO scope. Writers replace a flow's list with
 * compare-and-set retry loops instead of holding cacheLock. After a change they call
 * notifyChanged, which posts to a conflated channel, so a burst of updates reaches a waiting
 * observer as at most one pending signal. Readers take the current flow value without locking.
 */
package app.core

import com.bytedance.keva.Keva
import com.google.gson.Gson
import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicBoolean

object UnloginItemCache {
    private class KevaFactory : Function0<Keva> {
        override fun invoke(): Keva {
            return Keva.getRepo("TraditionalOrangeScanUnloginItemCache")
        }
    }

    @Volatile
    var awemeConfig: CountProvider? = null
    val gson: Gson = Gson()
    /**
     * lazy with an initializer uses synchronized mode, so the repository is opened once, on first
     * access to kevaProvider.value, even under concurrent callers.
     */
    val kevaProvider: kotlin.Lazy<Keva> = lazy(KevaFactory())
    val awemeChannel: Channel<kotlin.Unit> = Channel(Channel.CONFLATED)
    val cacheLock: Mutex = Mutex()

    /** Completed once the cached lists have been read back (PreloadUnloginItems). */
    @JvmField val stateFlowFactory = CompletableDeferred<kotlin.Unit>()

    @JvmField val awemeFlow: MutableStateFlow<List<UnloginAwemeItem>> = MutableStateFlow(emptyList())

    @JvmField val userFlow: MutableStateFlow<List<UnloginUserItem>> = MutableStateFlow(emptyList())

    init {
        // SupervisorJob keeps one failing task from cancelling the other; Dispatchers.IO suits the
        // storage reads.
        val unloginScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
        val started = AtomicBoolean(false)
        // 启动后台任务，第二个任务只启动一次
        @Suppress("UNCHECKED_CAST")
        unloginScope.launch(block = PreloadUnloginItems(null) as suspend CoroutineScope.() -> kotlin.Unit)
        if (started.compareAndSet(false, true)) {
            unloginScope.launch(block = ObserveChangesTask(null))
        }
    }

    /**
     * 获取未登录用户列表
     * @param shouldRandomize 是否合并视频列表中的作者
     */
    @JvmStatic
    fun getUsers(shouldRandomize: Boolean): List<UnloginUserItem> {
        // Video authors come before base users, and the sort is stable, so on comparator ties
        // distinctBy keeps the author copy of a repeated userId.
        val sourceList = if (shouldRandomize) {
            // 将视频列表中的作者转为用户列表
            val baseUsers = userFlow.value
            // Videos with no user contribute nothing.
            val awemeUsers = awemeFlow.value
                .mapNotNull { it.user }

            // 合并视频推导用户列表和基础用户列表
            awemeUsers + baseUsers
        } else {
            userFlow.value
        }

        // 排序后按 userId 去重
        return sourceList.sortedWith(UnloginUserItemDescComparator())
            .distinctBy { item: UnloginUserItem ->
                item.userId
            }
    }

    @JvmStatic
    val awemeList: List<UnloginAwemeItem>
        get() = awemeFlow.value


    @JvmStatic
    fun <T> readCachedList(key: String, type: Type): List<T> {
        // A missing key and an empty stored string both yield an empty list.
        val cachedString = kevaProvider.value.getString(key, "")
        if (cachedString.isNullOrEmpty()) {
            return emptyList()
        }
        // Malformed JSON or a type mismatch is caught and gives an empty list; a null parse result
        // also becomes empty, and toList returns a fresh list.
        val parsed = runCatching {
            (gson.fromJson<List<T>>(cachedString, type) ?: emptyList<T>()).toList()
        }
        return parsed.getOrElse { emptyList<T>() }
    }

    @JvmStatic
    fun mergeAwemeItems(
        existingList: List<UnloginAwemeItem>,
        incomingList: List<UnloginAwemeItem>
    ): List<UnloginAwemeItem> {
        // Null ids count as one id, so only the first item with a null awemeId survives.
        val uniqueIds = HashSet<String?>()
        val filteredByIdAndUser: MutableList<UnloginAwemeItem> =
            ArrayList<UnloginAwemeItem>(incomingList.size + existingList.size)

        // Existing items are visited first, so on a repeated awemeId the existing entry wins over
        // the incoming one.
        for (item in existingList + incomingList) {
            if (uniqueIds.add(item.awemeId)) {
                filteredByIdAndUser.add(item)
            }
        }

        val sortedByTime = filteredByIdAndUser.sortedWith(UnloginAwemeItemComparator())

        // 获取配置的最大数量，确保不低于 1
        val count = awemeConfig?.getCount()?.coerceAtLeast(1) ?: 30
        // With no config or a null count the limit is 30; take keeps the head of the newest-first
        // list, e.g. 45 unique items with limit 30 drop the oldest 15.
        return sortedByTime.take(count)
    }

    @JvmStatic
    fun mergeUserItems(
        existingList: List<UnloginUserItem>,
        incomingList: List<UnloginUserItem>
    ): List<UnloginUserItem> {
        val uniqueIds = HashSet<String?>()
        val filteredByIdAndUser: MutableList<UnloginUserItem> =
            ArrayList<UnloginUserItem>(incomingList.size + existingList.size)
        for (item in existingList + incomingList) {
            if (uniqueIds.add(item.userId)) {
                filteredByIdAndUser.add(item)
            }
        }
        val sortedByTime = filteredByIdAndUser.sortedWith(UnloginUserItemTimeComparator())
        // Unlike the video list, the user cap is fixed at 30.
        return sortedByTime.take(30)
    }

    @JvmStatic
    fun removeAwemeById(awemeId: String?) {
        if (awemeId.isNullOrEmpty()) {
            return
        }
        val itemsFlow: MutableStateFlow<List<UnloginAwemeItem>> = awemeFlow
        val initialList = itemsFlow.value

        var oldList: List<UnloginAwemeItem>
        var newList: MutableList<UnloginAwemeItem>
        // Each pass rebuilds the list from a fresh snapshot; compareAndSet fails and the loop
        // retries if another writer replaced the value in between.
        do {
            oldList = itemsFlow.value
            newList = ArrayList<UnloginAwemeItem>()
            val oldItems = oldList.iterator()
            while (true) {
                if (!oldItems.hasNext()) {
                    break
                }
                val item = oldItems.next()
                if (item.awemeId != awemeId) {
                    newList.add(item)
                }
            }
        } while (!itemsFlow.compareAndSet(oldList, newList))

        // When no item matched, the rebuilt list equals the old one and the state flow keeps its
        // old instance, so nothing is signalled.
        if (initialList === awemeFlow.value) {
            return
        }
        notifyChanged()
    }

    /**
     * Records a user the viewer interacted with while logged out: an earlier entry with the same
     * userId is replaced, markInteracted marks it followed (interactionType 2) and a missing
     * timestamp becomes now. The list is then cut as in mergeUserItems.
     */
    @JvmStatic
    fun mergeUser(user: UnloginUserItem, markInteracted: Boolean) {
        // Users with an empty userId are ignored.
        if (user.userId.isEmpty()) {
            return
        }
        val item = user.copy(
            interactionType = if (markInteracted) 2 else user.interactionType,
            timestamp = if (user.timestamp > 0) user.timestamp else System.currentTimeMillis(),
        )
        while (true) {
            val current = userFlow.value
            // Dropping the old copy first lets the new item always enter the merge, though it can
            // still be cut if it sorts past 30th.
            val updated = mergeUserItems(current.filter { it.userId != item.userId }, listOf(item))
            if (userFlow.compareAndSet(current, updated)) {
                break
            }
        }
        notifyChanged()
    }

    // userId 为空或读取时出错都视为无效用户
    @JvmStatic
    fun validUserOrNull(user: UnloginUserItem): UnloginUserItem? {
        return runCatching {
            if (user.userId.isEmpty()) null else user
        }.getOrNull()
    }

    fun notifyChanged() {
        // On a conflated channel trySend does not suspend; an unread signal is replaced, so
        // several calls collapse into one.
        awemeChannel.trySend(kotlin.Unit)
    }

    @JvmStatic
    fun addAwemeItem(awemeItem: UnloginAwemeItem) {
        // Items with an empty awemeId are ignored.
        if (awemeItem.awemeId.isEmpty()) {
            return
        }

        val currentTimestamp = System.currentTimeMillis()
        // Example: an item with timestamp 0 gets the current time, and an attached user with
        // timestamp 0 then inherits that same value.
        val itemTimestamp = if (awemeItem.timestamp > 0) awemeItem.timestamp else currentTimestamp

        var validUser: UnloginUserItem? = null
        val userSource = awemeItem.user

        // The author is kept only with a non-empty userId and is re-tagged with source 1;
        // otherwise the stored item has no user.
        if (userSource != null && userSource.userId.isNotEmpty()) {
            val userTimestamp = if (userSource.timestamp > 0) userSource.timestamp else itemTimestamp

            validUser = userSource.copy(
                /* userId = */ userSource.userId,
                /* secUid = */
                userSource.secUid,
                /* nickname = */
                userSource.nickname,
                /* avatarUrl = */
                userSource.avatarUrl,
                /* source = */
                1,
                /* timestamp = */
                userTimestamp
            )
        }

        val validAwemeItem = awemeItem.copy(
            /* awemeId = */ awemeItem.awemeId,
            /* coverUrl = */
            awemeItem.coverUrl,
            /* playCount = */
            awemeItem.playCount,
            /* user = */
            validUser,
            /* timestamp = */
            itemTimestamp
        )

        val currentFlow = this.awemeFlow
        while (true) {
            val currentList = currentFlow.value
            // 过滤掉相同的 awemeId，再把最新的放进去
            val filteredList = currentList
                .filter { it.awemeId != validAwemeItem.awemeId }
                .let { it + listOf(validAwemeItem) }

            // 获取配置的最大数量
            val countLimit = awemeConfig?.getCount()?.coerceAtLeast(1) ?: 30
            // The newest item is appended last, so takeLast drops from the front, e.g. 31 items
            // with a limit of 30 lose the one at index 0.
            val trimmedList = filteredList.takeLast(countLimit)

            // 原子操作更新数据
            if (currentFlow.compareAndSet(currentList, trimmedList)) {
                break
            }
        }

        notifyChanged()
    }
}
