package app.core

import com.bytedance.keva.Keva
import com.google.gson.Gson
import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

object UnloginItemCache {
    private class KevaFactory : Function0<Keva> {
        override fun invoke(): Keva {
            return Keva.getRepo("TraditionalOrangeScanUnloginItemCache")
        }
    }

    /**
     * awemeConfig is read on every merge and insert without a lock; being volatile, a newly set
     * provider is seen by other threads.
     */
    @Volatile
    var awemeConfig: CountProvider? = null
    val gson: Gson = Gson()
    /**
     * The Keva repo is opened only when kevaProvider.value is first read, not when this object
     * initializes.
     */
    val kevaProvider: Lazy<Keva> = LazyFactory.lazy<Keva>(KevaFactory())
    val awemeChannel: SignalChannel<kotlin.Unit> = channel(-1, null, 6)
    val cacheLock: CacheLock = newCacheLock()

    val awemeFlow: AtomicState<List<UnloginAwemeItem>> = AtomicStates.atomicState(emptyList())

    val userFlow: AtomicState<List<UnloginUserItem>> = AtomicStates.atomicState(emptyList())

    init {
        val unloginScope = scope(DispatcherProvider.getDefault().plus(DispatchersHolder.io))
        val started = AtomicBoolean(false)
        // 启动后台任务，第二个任务只启动一次
        startTask(unloginScope, null, null, LoadCacheTask(null), 3)
        if (started.compareAndSet(false, true)) {
            startTask(unloginScope, null, null, ObserveChangesTask(null), 3)
        }
    }

    /**
     * 获取未登录用户列表
     * @param shouldRandomize 是否合并视频列表中的作者
     */
    fun getUsers(shouldRandomize: Boolean): List<UnloginUserItem> {
        // Aweme-derived users come first in the concatenation, but after sorting distinctBy keeps
        // whichever entry for a userId sorts first under UnloginUserItemDescComparator.
        val sourceList = if (shouldRandomize) {
            // 将视频列表中的作者转为用户列表
            val baseUsers = userFlow.getValue()
            val awemeUsers = awemeFlow.getValue()
                .mapNotNull { it.user }

            // 合并视频推导用户列表和基础用户列表
            ListUtils4.concat(awemeUsers, baseUsers)
        } else {
            userFlow.getValue()
        }

        // 排序后按 userId 去重
        return ListUtils4.sortedWith(sourceList, UnloginUserItemDescComparator())
            .distinctBy { item: UnloginUserItem ->
                item.userId
            }
    }

    val awemeList: List<UnloginAwemeItem>
        get() = awemeFlow.getValue()


    /**
     * A missing key, an empty string, JSON that parses to null or any parse failure all give an
     * empty list, so callers never see a Gson exception.
     */
    fun <T> readCachedList(key: String, type: Type): List<T> {
        val cachedString = kevaProvider.value.getString(key, "")
        if (cachedString.isNullOrEmpty()) {
            return emptyList()
        }
        val parsed = runCatching {
            ListUtils4.ensureList(gson.fromJson<List<T>>(cachedString, type) ?: emptyList<T>())
        }
        return parsed.getOrElse { emptyList<T>() }
    }

    fun mergeAwemeItems(
        existingList: List<UnloginAwemeItem>,
        incomingList: List<UnloginAwemeItem>
    ): List<UnloginAwemeItem> {
        val uniqueIds = HashSet<String?>()
        val filteredByIdAndUser: MutableList<UnloginAwemeItem> =
            ArrayList<UnloginAwemeItem>(incomingList.size + existingList.size)

        // Existing items come first, so on a duplicate awemeId the stored copy is kept and the
        // incoming one is dropped.
        for (item in ListUtils4.concat(existingList, incomingList)) {
            if (uniqueIds.add(item.awemeId)) {
                filteredByIdAndUser.add(item)
            }
        }

        val sortedByTime = ListUtils4.sortedWith(filteredByIdAndUser, UnloginAwemeItemComparator())

        // 获取配置的最大数量，确保不低于 1
        val count = awemeConfig?.getCount()?.coerceAtLeast(1) ?: 30
        // With no config or a null count the limit is 30; takeLast keeps the tail of the sorted
        // list, e.g. 45 unique items with limit 30 drop the first 15.
        return ListUtils4.takeLast(sortedByTime, count)
    }

    fun mergeUserItems(
        existingList: List<UnloginUserItem>,
        incomingList: List<UnloginUserItem>
    ): List<UnloginUserItem> {
        val uniqueIds = HashSet<String?>()
        val filteredByIdAndUser: MutableList<UnloginUserItem> =
            ArrayList<UnloginUserItem>(incomingList.size + existingList.size)
        for (item in ListUtils4.concat(existingList, incomingList)) {
            if (uniqueIds.add(item.userId)) {
                filteredByIdAndUser.add(item)
            }
        }
        val sortedByTime = ListUtils4.sortedWith(
            filteredByIdAndUser, UnloginUserItemTimeComparator()
        )
        // The user limit is fixed at 30 and ignores awemeConfig.
        return ListUtils4.takeLast(sortedByTime, 30)
    }

    fun removeAwemeById(awemeId: String?) {
        if (awemeId.isNullOrEmpty()) {
            return
        }
        val waitForFirstFiltered: AtomicState<List<UnloginAwemeItem>> = awemeFlow
        val filtered = waitForFirstFiltered.getValue()

        var oldList: List<UnloginAwemeItem>
        var newList: MutableList<UnloginAwemeItem>
        // Retries until the filtered copy replaces the list with no other writer in between; every
        // entry with this awemeId is removed.
        do {
            oldList = waitForFirstFiltered.getValue()
            newList = ArrayList<UnloginAwemeItem>()
            val filtered2 = oldList.iterator()
            while (true) {
                if (!filtered2.hasNext()) {
                    break
                }
                val item = filtered2.next()
                if (item.awemeId != awemeId) {
                    newList.add(item)
                }
            }
        } while (!waitForFirstFiltered.compareAndSet(oldList, newList))

        if (filtered === awemeFlow.getValue()) {
            return
        }
        notifyChanged()
    }

    // userId 为空或读取时出错都视为无效用户
    fun validUserOrNull(user: UnloginUserItem): UnloginUserItem? {
        return runCatching {
            if (user.userId.isEmpty()) null else user
        }.getOrNull()
    }

    fun notifyChanged() {
        // The signal carries no data; the current list has to be read from awemeFlow.
        awemeChannel.send(kotlin.Unit)
    }

    fun addAwemeItem(awemeItem: UnloginAwemeItem) {
        if (awemeItem.awemeId.isEmpty()) {
            return
        }

        val currentTimestamp = System.currentTimeMillis()
        // A non-positive timestamp is replaced by the current time, and the user's timestamp in
        // turn falls back to the item's.
        val itemTimestamp = if (awemeItem.timestamp > 0) awemeItem.timestamp else currentTimestamp

        var validUser: UnloginUserItem? = null
        val userSource = awemeItem.user

        // A user with an empty userId is dropped, so the stored item has a null user; a kept user
        // always gets source 1.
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
        // Any earlier entry with the same awemeId is removed and this one appended last, then
        // entries are cut from the front to the limit; unlike mergeAwemeItems there is no sort.
        // The whole step reruns if compareAndSet loses a race.
        while (true) {
            val currentList = currentFlow.getValue()
            // 过滤掉相同的 awemeId，再把最新的放进去
            val filteredList = currentList
                .filter { it.awemeId != validAwemeItem.awemeId }
                .let { ListUtils4.concat(it, listOf(validAwemeItem)) }

            // 获取配置的最大数量
            val countLimit = awemeConfig?.getCount()?.coerceAtLeast(1) ?: 30
            val trimmedList = ListUtils4.takeLast(filteredList, countLimit)

            // 原子操作更新数据
            if (currentFlow.compareAndSet(currentList, trimmedList)) {
                break
            }
        }

        notifyChanged()
    }
}
