/*
 * Pairs an optional user, read from the "user_info" JSON key, with the Int fields type and label.
 * All three fields take part in equals, hashCode and toString.
 */
package com.ss.android.ugc.aweme.creativetool.friends.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.minilite.profile.model.User

class SearchUserItem constructor(
    @field:SerializedName("user_info")
    @JvmField
    val user: User? = null,
    @JvmField
    val type: Int = 2,
    @JvmField
    val label: Int = 0
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SearchUserItem -> false
        user != other.user -> false
        type != other.type -> false
        label != other.label -> false
        else -> true
    }

    /**
     * Folds the fields with multiplier 31, and a null user counts as 0. With the defaults this
     * gives 0, then 31*0+2 = 2, then 31*2+0 = 62.
     */
    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + type
        result = 31 * result + label
        return result
    }

    override fun toString(): String = "SearchUserItem(user=$user, type=$type, lable=$label)"
}
