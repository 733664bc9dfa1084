/*
 * Gson-mapped setting made of an enabled flag, off by default, and an allowList of strings, empty
 * by default, with equality, hashing and printing all driven by the values array in that order.
 */
package com.bytedance.lynx.hybrid.ttp.model

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

public class TTPContentTypeSettingBean(@SerializedName("enabled") public val enabled: Boolean = false, @SerializedName("allowList") public val allowList: List<String> = emptyList()) {
   public val values: Array<Any>
      public get(): Array<Any> {
         return arrayOf(this.enabled, this.allowList)
      }


   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TTPContentTypeSettingBean) {
         return false
      } else {
         return ArrayUtils.equals(other.values, this.values)
      }
   }

   /**
    * Objects.hash runs over the same two values that equals compares, so every default instance,
    * false with an empty list, hashes alike.
    */
   public override fun hashCode(): Int {
      return Objects.hash(*this.values)
   }

   public override fun toString(): String {
      return ArrayUtils.format("TTPContentTypeSettingBean:%s,%s", *this.values)
   }
}
