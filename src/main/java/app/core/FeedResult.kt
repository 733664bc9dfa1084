/*
 * Carries one feed response's paging values: two cursors, a request id, a has-more flag and
 * logging extras. Equality and hashing cover all five fields, so two results with the same values
 * are interchangeable as map keys or in list comparisons.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.data.bean.LogPbBean

class FeedResult(
    // feed max_cursor 游标值
    val maxCursor: Long = 0,
    // feed min_cursor 最小游标值
    val minCursor: Long = 0,
    // 请求标识
    val requestId: String? = null,
    // 是否还有更多数据
    val hasMore: Int = 0,
    // 埋点扩展信息
    val logPb: LogPbBean? = null
) {
    /**
     * Two results are equal only when all five fields match; requestId and logPb may both be null
     * and still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedResult) return false

        if (maxCursor != other.maxCursor) return false
        if (minCursor != other.minCursor) return false
        if (requestId != other.requestId) return false
        if (hasMore != other.hasMore) return false
        if (logPb != other.logPb) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxCursor.hashCode()
        result = 31 * result + minCursor.hashCode()
        result = 31 * result + (requestId?.hashCode() ?: 0)
        // hasMore is already an Int, so it is added directly rather than through hashCode.
        result = 31 * result + hasMore
        result = 31 * result + (logPb?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is for logs only; nothing parses it.
     */
    override fun toString(): String {
        return "ListMetadata(" +
                "maxCursor=$maxCursor, " +
                "minCursor=$minCursor, " +
                "requestId=$requestId, " +
                "hasMore=$hasMore, " +
                "logPb=$logPb" +
                ")"
    }
}
