/*
 * Deletes one item by aweme id from a FeedChannel and dispatches an update with operation 40. If
 * the id is absent, nothing changes and nothing is dispatched. With no selection and no
 * stayPosition, it removes every matching item and dispatches without an index. Otherwise it
 * removes the first match, works out the new selected position and sends it, clamped, as the
 * state's index.
 */
package app.core

class RemoveDataTask(
    val store: FeedChannel,
    val stayPosition: Int?,
    val traceId: Long,
    val awemeId: String
) : Runnable {
    override fun run() {
        val index = store.items.indexOfFirst { it.aid == awemeId }
        if (index < 0) return

        val oldSelectedIndex = store.selectedIndex

        // In this branch there is no position to keep, so the index is not set.
        if (oldSelectedIndex < 0 && stayPosition == null ) {
            store.items.removeAll { it.aid == awemeId }
            store.pendingRequests.remove(awemeId)
            Analytics.log(
                "op" to "DELETE_BY_ID", "pageKey" to store.pageKey, "traceId" to traceId,
                "awemeId" to awemeId, "sizeAfter" to store.items.size
            )
            store.dispatchUpdate(FeedState().apply { operation = 40; this.traceId = this@RemoveDataTask.traceId })
            return
        }

        // Only the first match is removed here, unlike the removeAll above.
        val removed = store.items.removeAt(index)
        store.pendingRequests.remove(removed.aid)

        var newSelectedIndex = oldSelectedIndex
        if (stayPosition != null) {
            // An explicit stayPosition wins over any adjustment, but is still clamped below.
            newSelectedIndex = stayPosition
        } else {
            // 如果删除的项在当前选中项之前，后面的项补位，索引减 1
            if (index < oldSelectedIndex) {
                // For example, with selection 5 and a deletion at 2, the selection moves to 4 so
                // it stays on the same item.
                newSelectedIndex--
            }
            // 注意：如果删除的是当前选中项（index == oldSelectedIndex），
            // 逻辑上移除了当前项，它后面的项自动占据了这个索引，
            // 所以索引值通常不变。
            if (newSelectedIndex < 0)  newSelectedIndex = 0
        }
        // 如果列表空了
        val safePos = androidx.core.math.MathUtils.clamp(newSelectedIndex, 0, maxOf(store.items.size - 1, 0))

        Analytics.log(
            "op" to "DELETE_BY_ID_PAGER_SYNC", "pageKey" to store.pageKey, "traceId" to traceId,
            "awemeId" to awemeId, "row" to index, "pagerSelectedIndex" to oldSelectedIndex,
            "stayAtPosition" to (stayPosition ?: -1), "sizeAfter" to store.items.size
        )

        // store.selectedIndex itself is not changed here; the new position travels only as index,
        // clamped to 0..size-1, or 0 once the list is empty.
        store.dispatchUpdate(
            FeedState().apply {
                operation = 40
                this.index = safePos
                traceId = this@RemoveDataTask.traceId
            }
        )
    }
}
