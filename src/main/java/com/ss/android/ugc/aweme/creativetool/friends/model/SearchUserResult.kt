/*
 * Carries a page of user search items on a BaseResponse, along with a cursor, a hasMore flag, the
 * input_keyword string, the rid string and a LogPbBean. All six declared fields are mutable JVM
 * fields that Gson binds by their JSON keys. Equality, hashing and toString cover exactly these
 * six fields and none of the inherited ones.
 */
package com.ss.android.ugc.aweme.creativetool.friends.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class SearchUserResult constructor(
    @field:JsonFieldName("user_list")
    @JvmField
    var users: List<SearchUserItem> = emptyList(),

    @field:JsonFieldName("cursor")
    @JvmField
    var cursor: Long = 0,

    @field:JsonFieldName("has_more")
    @JvmField
    var hasMore: Boolean = false,

    @field:JsonFieldName("input_keyword")
    @JvmField
    var keyword: String? = null,

    @field:JsonFieldName("rid")
    @JvmField
    var requestId: String? = null,

    @field:JsonFieldName("log_pb")
    @JvmField
    var logPbBean: LogPbBean? = null
) : BaseResponse() {

    /**
     * Equal only when all six fields match. users uses List equality, so item order matters and
     * each SearchUserItem is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchUserResult) return false

        if (users != other.users) return false
        if (cursor != other.cursor) return false
        if (hasMore != other.hasMore) return false
        if (keyword != other.keyword) return false
        if (requestId != other.requestId) return false
        if (logPbBean != other.logPbBean) return false

        return true
    }

    /**
     * With every field at its default, the fold runs 1, 31, 961, 29791, 923521, 28629151. The
     * empty list hashes to 1, while a zero cursor, false and nulls each add 0.
     */
    override fun hashCode(): Int {
        var result = users.hashCode()
        result = 31 * result + cursor.hashCode()
        // a set flag counts as 1, a cleared one as 0
        result = 31 * result + (if (hasMore) 1 else 0)
        result = 31 * result + (keyword?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (logPbBean?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SearchUserResult(users=$users, " +
            "cursor=$cursor, " +
            "hasMore=$hasMore, " +
            "keyword=$keyword, " +
            "requestId=$requestId, " +
            "logPbBean=$logPbBean)"

}
