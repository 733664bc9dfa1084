/*
 * Gson-mapped exemption setting: an enable flag plus two Config rule sets, page and config, each
 * defaulting to an empty include and exclude pair. Comparison, hashing and printing all go through
 * values, so the nested rules count through Config's own equals and hashCode.
 */
package com.bytedance.lynx.hybrid.ttp.model

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

public class TTPExemptionSettingBean(@SerializedName("enable") public val enable: Boolean = false, @SerializedName("page") public val page: Config = Config(), @SerializedName("config") public val config: Config = Config()) {
   /**
    * The order enable, page, config matches the three %s slots in toString.
    */
   public val values: Array<Any>
      public get(): Array<Any> {
         return arrayOf(this.enable, this.page, this.config)
      }


   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TTPExemptionSettingBean) {
         return false
      } else {
         return ArrayUtils.equals(other.values, this.values)
      }
   }

   public override fun hashCode(): Int {
      return Objects.hash(*this.values)
   }

   public override fun toString(): String {
      return ArrayUtils.format("TTPExemptionSettingBean:%s,%s,%s", *this.values)
   }
}
