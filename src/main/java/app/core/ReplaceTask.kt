/*
 * Tries to replace a FeedChannel's list with fresh items. It commits only if the list and its
 * version still match what the caller captured and every item from the insert point onward is
 * eligible. The check and the commit run together under store.lock, with the commit done through
 * guard. The boolean outcome is always posted to callback on the main thread, and is false
 * whenever a check fails.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class ReplaceTask(
    val store: FeedChannel,
    val newItems: List<Aweme>,
    val request: FeedState,
    val expectedVersion: Long,
    val expectedItems: List<Aweme>,
    val guard: (() -> Boolean) -> Boolean,
    val page: FeedResult,
    val callback: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        // Filtering runs before taking the lock, which keeps the locked section short.
        val filtered = store.filterItems(request.traceId, newItems, "DID_REPLACE")
        var did = false
        synchronized(store.lock) {
            val insert = store.computeInsertIndex()
            // 版本没变（既没清空也没插入）+ 当前有选中 + 提交点在列表内 + 提交点之后全部符合条件，才提交。
            if (store.version.get() == expectedVersion &&
                store.items == expectedItems &&
                store.selectedIndex >= 0 &&
                insert < store.items.size &&
                store.items.drop(insert).all { RecRequestProvider.isFeedEligible(it) }
            ) {
                if (filtered.isNotEmpty() && filtered.all { RecRequestProvider.isFeedEligible(it) }) {
                    // Ids already in the kept head of the list, so incoming copies of them are
                    // dropped.
                    val oldIds = store.items.take(insert).map { it.aid }.toSet()
                    val deduped = filtered
                        .distinctBy { it.aid }
                        .filter { it.aid !in oldIds }
                    if (deduped.isNotEmpty()) {
                        // The new items go first, followed by the items before the insert point;
                        // for example, insert 3, items [a,b,c,d,e] and deduped [x,y] give
                        // [x,y,a,b,c].
                        val mergedItems = deduped + store.items.take(insert)
                        val newSnap = CopyOnWriteArrayList(mergedItems)
                        did = guard(FeedReplaceCommitTask(store, insert, deduped, page, newSnap, request) as () -> Boolean)
                    }
                }
            }
        }
        // The result is wrapped in a BooleanRef so the posted runnable can carry it to the main
        // thread.
        store.mainHandler.post(BooleanCallbackRunnable(callback, Ref.BooleanRef().apply { element = did }))
    }
}
