/*
 * Gson-mapped URL rules made of an includes and an excludes list of strings; includes defaults to
 * nine domain suffixes, each starting with a dot, and excludes defaults to empty. Equality,
 * hashing and printing read the values array.
 */
package com.bytedance.lynx.hybrid.ttp.model

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

/**
 * When the JSON supplies includes, the given list stands in place of these defaults rather than
 * being added to them.
 */
public class UrlRules(@SerializedName("includes") public val includes: List<String> = listOf(".shortvideo.example", ".shortvideo-v.example", ".shortvideo-cdn.example", ".shortvideo-cdn-us.example", ".shortvideo-w-us.example", ".shortvideo-v-us.example", ".shortvideo-w-eu.example", ".shortvideo-v-eu.example", ".shortvideo-cdn-eu.example"), @SerializedName("excludes") public val excludes: List<String> = emptyList()) {
   public val values: Array<Any>
      public get(): Array<Any> {
         return arrayOf(this.includes, this.excludes)
      }


   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is UrlRules) {
         return false
      } else {
         return ArrayUtils.equals(other.values, this.values)
      }
   }

   public override fun hashCode(): Int {
      return Objects.hash(*this.values)
   }

   public override fun toString(): String {
      return ArrayUtils.format("UrlRules:%s,%s", *this.values)
   }
}
