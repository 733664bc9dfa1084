/*
 * Holds a set of integers that Gson fills from the "ca" key, empty by default, with equality,
 * hashing and text output all based on that set.
 */
package com.ss.android.ugc.aweme.creativetool.common.ab

import X.ArrayUtils
import com.google.gson.annotations.SerializedName

import java.util.Objects

// 拦截端侧的单节点重试
class LiteSingleNodeRetryBlockConfig(
  @SerializedName("ca")
  val ca: Set<Int> = setOf()
) {
  /**
   * Compares the two ca sets by wrapping each in a one-element array and passing both arrays to
   * ArrayUtils.arrayEquals.
   */
  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is LiteSingleNodeRetryBlockConfig -> false
      else -> ArrayUtils.arrayEquals(arrayOf<Any?>(other.ca), arrayOf<Any?>(ca))
    }
  }

  override fun hashCode(): Int {
    return Objects.hash(ca)
  }

  override fun toString(): String {
    return ArrayUtils.format("LiteSingleNodeRetryBlockConfig:%s", ca)
  }
}
