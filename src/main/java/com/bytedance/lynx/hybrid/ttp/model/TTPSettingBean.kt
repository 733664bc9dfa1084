/*
 * Gson-mapped top-level setting where the JSON key enabled fills enable, true by default,
 * enable_ttnet_native fills enableTTNetNative, false by default, and url holds a UrlRules.
 * Equality, hashing and printing use the values array, so the nested UrlRules' own equality also
 * counts.
 */
package com.bytedance.lynx.hybrid.ttp.model

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

public class TTPSettingBean(@SerializedName("enabled") public val enable: Boolean = true, @SerializedName("enable_ttnet_native") public val enableTTNetNative: Boolean = false, @SerializedName("url") public val url: UrlRules = UrlRules()) {
   /**
    * The order here must match the three placeholders in toString.
    */
   public val values: Array<Any>
      public get(): Array<Any> {
         return arrayOf(this.enable, this.enableTTNetNative, this.url)
      }


   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TTPSettingBean) {
         return false
      } else {
         return ArrayUtils.equals(other.values, this.values)
      }
   }

   public override fun hashCode(): Int {
      return Objects.hash(*this.values)
   }

   public override fun toString(): String {
      return ArrayUtils.format("TTPSettingBean:%s,%s,%s", *this.values)
   }
}
