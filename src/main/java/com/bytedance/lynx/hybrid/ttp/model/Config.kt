/*
 * Gson-mapped pair of string lists, include and exclude, both empty by default, and equals,
 * hashCode and toString all read the values array, so those two lists alone decide identity and
 * output.
 */
package com.bytedance.lynx.hybrid.ttp.model

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

public class Config(@SerializedName("include") public val include: List<String> = emptyList(), @SerializedName("exclude") public val exclude: List<String> = emptyList()) {
   /**
    * The array is rebuilt on each read, and a field left out of it is ignored by equals, hashCode
    * and toString.
    */
   public val values: Array<Any>
      public get(): Array<Any> {
         return arrayOf(this.include, this.exclude)
      }


   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is Config) {
         return false
      } else {
         return ArrayUtils.equals(other.values, this.values)
      }
   }

   public override fun hashCode(): Int {
      return Objects.hash(*this.values)
   }

   public override fun toString(): String {
      return ArrayUtils.format("Config:%s,%s", *this.values)
   }
}
