/*
 * Gson fills users from the "followings" JSON array of a BaseResponse. Equality, hashing and
 * toString look only at users and never at the inherited response fields.
 */
package com.ss.android.ugc.aweme.creativetool.friends.model

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.minilite.profile.model.User
import java.util.Objects

class FollowFriendsResult constructor(
    @field:SerializedName("followings")
    @JvmField
    var users: List<User> = emptyList()
) : BaseResponse() {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FollowFriendsResult -> false
        else -> ArrayUtils.arraysEqual(arrayOf<Any?>(other.users), arrayOf<Any?>(users))
    }

    /**
     * Objects.hash wraps users in a one-element array, so an empty list hashes to 31 + 1 = 32.
     */
    override fun hashCode(): Int = Objects.hash(users)

    override fun toString(): String = ArrayUtils.format("FollowFriendsResult:%s", users)
}
