/*
 * Gson-mapped avatar ring and badge dimensions whose defaults come from StoryAvatarDefaults.
 * Equality, hashing and the text form are all built from the values array, so the four fields are
 * compared, hashed and formatted in one fixed order.
 */
package com.ss.android.ugc.aweme.creativetool.api

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import X.StoryAvatarDefaults
import java.util.Objects

class StoryAvatarConfigWrapper(
    @SerializedName("circle_stroke_width")
    val circleStrokeWidth: Float = StoryAvatarDefaults.CIRCLE_STROKE_WIDTH,

    @SerializedName("circle_outline_width")
    val hollowOutlineWidth: Float = StoryAvatarDefaults.HOLLOW_OUTLINE_WIDTH,

    @SerializedName("badge_size")
    val badgeSize: Int = StoryAvatarDefaults.BADGE_SIZE,

    @SerializedName("badge_outline_width")
    val badgeStrokeWidth: Int = StoryAvatarDefaults.BADGE_STROKE_WIDTH,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryAvatarConfigWrapper) return false
        return ArrayUtils.arraysEqual(other.values, values)
    }

    override fun hashCode(): Int = Objects.hash(*values)

    override fun toString(): String = ArrayUtils.format("StoryAvatarConfigWrapper:%s,%s,%s,%s", *values)

    /**
     * A new array is built on every access. A constructor field that is not added here is ignored
     * by equals, hashCode and toString.
     */
    val values: Array<Any>
        get() = arrayOf(circleStrokeWidth, hollowOutlineWidth, badgeSize, badgeStrokeWidth)
}
