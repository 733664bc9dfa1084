/*
 * Holds one page's feed list, its paging metadata and its listeners, and sends every change
 * through the same filters and analytics log. appendItems, setItems and insertItem filter the
 * incoming Aweme objects with filterItems, log the expected size change, then queue a runnable on
 * executor that receives the filtered data. dispatchUpdate hands a copy of items to every
 * observer, directly when already on the main looper and otherwise by posting to mainHandler. On
 * pages where autoScrollEnabled is true, lock guards removedIds and the clear, and version is
 * bumped so that a ReplaceTask holding an older value will not commit.
 */
package app.core

import android.os.Looper
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import handler.AsyncTraceHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

/**
 * pageKey is attached to every analytics log from this channel, and its prefix decides
 * autoScrollEnabled.
 */
class FeedChannel (

    @JvmField val pageKey: String
) {


    // UI 监听器
    @JvmField val observers = CopyOnWriteArrayList<FeedListener>()
    // 后端分页元数据 (Cursor, HasMore 等)


    @JvmField @Volatile var metadata:FeedResult? = null

    @JvmField val listener = EntryLifecycleObserver(this)
    /**
     * Declared var and volatile so that a replacement list, if one is assigned, is seen by all
     * threads; getItems reads the reference once before copying it.
     */
    @JvmField @Volatile
    var items = CopyOnWriteArrayList<Aweme>()
    /**
     * Keyed by aweme id: RemoveDataTask drops the entry for a deleted item, and clearItems empties
     * the whole map.
     */
    @JvmField val pendingRequests = ConcurrentHashMap<String, FeedState>()

    /**
     * filterItems applies these in order, and an item is dropped as soon as any filter's predicate
     * returns true for it.
     */
    val filters = listOf(
        AwemeFilter(AwemeMuteChecker())
    )

    // 当前选中位置
    @JvmField @Volatile var selectedIndex = -1

    /**
     * Guards removedIds, the auto-scroll clear, hasUnseenAfterSelected and ReplaceTask's
     * check-and-commit; appends and inserts do not take it here.
     */
    @JvmField val lock = Any()

    /**
     * Evaluated once, on first read; for example pageKey "ForYou_main" gives true and "Follow"
     * gives false.
     */
    @JvmField val autoScrollEnabled = lazy {
       pageKey.startsWith(".share")|| pageKey.startsWith("ForYou")
    }
    // 用于计算插入位置的已移除条目 id
    @JvmField val removedIds = mutableSetOf<String>()

    /**
     * Incremented by dispatchUpdate and clearItems only when autoScrollEnabled is true;
     * ReplaceTask compares it to the value it captured earlier.
     */
    val version = AtomicLong()

    @JvmField val executor: ExecutorService = ViewUtils.newSingleFixedExecutor()

    val mainHandler = AsyncTraceHandler(Looper.getMainLooper())

    // --- 核心操作方法 ---
    fun appendItems(list: List<Aweme>, v: FeedState, eg: FeedResult) {
        // Filtering happens before logging, so afterSize counts only kept items: 20 existing, 10
        // incoming and 2 filtered out logs afterSize 28 and delta 8.
        val filteredList = filterItems(v.traceId, list, "APPEND")
        val before = items.size
        Analytics.log(
            "op" to "APPEND", "pageKey" to pageKey, "traceId" to v.traceId, "beforeSize" to before,
            "afterSize" to before + filteredList.size, "delta" to filteredList.size,
            "firstAid" to (filteredList.firstOrNull()?.aid ?: "")
        )
        // The list change happens later on executor, so items may not hold the new entries yet
        // when this returns.
        executor.execute(FeedAppendRunnable(v, this, eg, filteredList))
    }

    fun filterItems(l: Long, element: List<Aweme>, s: String): List<Aweme> {
        // Empty input is returned unchanged, without running any filter or writing any log.
        if (element.isEmpty()) return element

        var current = element
        for (f in filters) {
            val beforeCount = current.size
            // filterNot builds a new list on each pass, so the caller's list is never modified.
            current = current.filterNot { f.predicate(it) }
            val afterCount =  current.size

            // A log entry is written only for a filter that actually removed something.
            if (afterCount < beforeCount) {
                Analytics.log(
                    "filter" to f.name, "op" to s, "pageKey" to pageKey,
                    "traceId" to l, "beforeCount" to beforeCount, "afterCount" to afterCount,
                    "removedCount" to (beforeCount - afterCount),
                    "firstAid" to (current.firstOrNull()?.aid ?: "")
                )
            }
        }
        return current
    }

    fun getItems(): List<Aweme> {
        val list = items
        // The copy means callers can neither change items nor see later changes through it.
        return ArrayList(list) // 返回快照
    }
    // 插入位置帮助函数
    fun hasUnseenAfterSelected(): Boolean {
        synchronized(lock) {
            val start = computeInsertIndex()         // 新内容“应该”从这里开始
            val selected = selectedIndex
            // Returns false when nothing is selected (-1) or the selection is past the end of the
            // list.
            if (selected < 0 || selected >= items.size) return false

            val curr = items[selected]
            if (!RecRequestProvider.isFeedEligible(curr)) return false  // 当前项不符合条件
            if (start >= items.size) return false                    // 插入点在列表外
            // Checks every item from the insert point to the end; for example, with selection 2,
            // no removed ids present and size 6, items 3 through 5 are checked.
            return items.drop(start).all { RecRequestProvider.isFeedEligible(it) }            // 插入点之后全部符合条件
        }
    }
    fun insertItem(i: Int, aweme: Aweme, v: FeedState, autoScroll: Boolean) {
        val filtered = filterItems(v.traceId, listOf(aweme), "INSERT")
        // An item rejected by the filters is neither logged nor queued.
        if (filtered.isEmpty()) return // 被过滤则不插入

        val newItem = filtered.last()
        val before = items.size
        // An index of -1 means "right after the selection", or 0 when nothing is selected; for
        // example, selectedIndex 4 gives 5.
        val index = if (i == -1) (if (selectedIndex < 0) 0 else selectedIndex + 1) else i

        Analytics.log(
            "op" to "INSERT", "pageKey" to pageKey, "traceId" to v.traceId,
            "position" to index, "beforeSize" to before, "afterSize" to before + 1,
            "firstAid" to (newItem.aid ?: ""), "autoScroll" to autoScroll
        )

        executor.execute(
            FeedInsertRunnable(
                newItem,
                this, v,
                index, autoScroll
            )
        )
    }

    // 内部通知机制 (在主线程分发给监听器)
    fun dispatchUpdate(v: FeedState) {
        // Bumping the version and pruning removedIds happen only on auto-scroll pages.
        if (autoScrollEnabled.value) {
            version.incrementAndGet()
            synchronized(lock)
            {
                if (removedIds.isNotEmpty()) {
                    val currentIds = items.map { it.aid }.toSet()
                    // Keeps only the ids that still appear in items, so computeInsertIndex never
                    // looks at ids the list no longer holds.
                    removedIds.retainAll(currentIds)
                }
            }
        }


        Analytics.log(
            "pageKey" to pageKey, "traceId" to v.traceId,
            "operation" to OperationNames.nameOf(v.operation),
            "source" to SourceNames.nameOf(v.source),
            "size" to items.size, "firstAid" to (items.firstOrNull()?.aid ?: ""),
        )
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 直接在主线程
            val snapshot = ArrayList(items)
            observers.forEach { it.onFeedUpdated(snapshot, v) }
            return
        }
        else
            mainHandler.post(FeedNotifyRunnable(this, v))
    }

    fun clearItems() {
        if (autoScrollEnabled.value) {
            // Bumping the version and clearing under lock means a ReplaceTask running its check
            // cannot see a half-cleared state.
            synchronized(lock) {
                version.incrementAndGet() // ★ 清空 = 强制脱锁
                removedIds.clear()
                items.clear()
                pendingRequests.clear()
                metadata = null
            }
            return
        }
        // On other pages the data is cleared without the lock and without changing version.
        items.clear()
        pendingRequests.clear()
        metadata = null
    }

    // 重置数据源/列表的实际数据
    fun setItems(list:List<Aweme>, v: FeedState, eg: FeedResult) {
        val filteredList = filterItems(v.traceId, list, "SET")
        val before = items.size
        Analytics.log(
            "op" to "SET", "pageKey" to pageKey, "traceId" to v.traceId,
            "beforeSize" to before, "afterSize" to filteredList.size,
            "firstAid" to (filteredList.firstOrNull()?.aid ?: "")
        )
        // As with appendItems, the reset runs later on executor with the already filtered list.
        executor.execute(FeedResetRunnable(v, this, eg, filteredList))
    }

    // 当前现有索引参照停留位置
    fun computeInsertIndex(): Int{
        val selected = selectedIndex                       // 0-based
        // Gives -1 when no current item's id is in removedIds.
        val i = items.indexOfLast { it.aid in removedIds }

        // With selection 2 and the last removed id at 5 this gives 6; with neither present,
        // max(-1, -1) + 1 gives 0.
        return max(selected, i) + 1  // ← 以“被移除/当前”的较大值 + 1
    }


}
