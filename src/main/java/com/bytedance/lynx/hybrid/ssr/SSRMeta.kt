/*
 * Holds three server-side rendering strings that Gson fills from the JSON names in the
 * annotations, each empty by default, and gives them value semantics: equals compares all three,
 * hashCode mixes the same three, and toString prints them.
 */
package com.bytedance.lynx.hybrid.ssr

import com.google.gson.annotations.SerializedName

public class SSRMeta (
   @SerializedName("hydrateUrl"  )
   public val hydrateUrl: String = "",

   @SerializedName("hydrateHash" )
   public val hydrateHash: String = "",

   @SerializedName("serverMode"  )
   public val serverMode: String = ""
) {
   override public fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      if (other !is SSRMeta) {
         return false
      }
      if (this.hydrateUrl != other.hydrateUrl) {
         return false
      }
      if (this.hydrateHash != other.hydrateHash) {
         return false
      }
      return this.serverMode == other.serverMode
   }

   /**
    * This uses the usual multiply-by-31 fold over the same three fields equals checks, so
    * instances that are equal always get equal hashes.
    */
   override public fun hashCode(): Int {
      var result = this.hydrateUrl.hashCode()
      result = result * 31 + this.hydrateHash.hashCode()
      return result * 31 + this.serverMode.hashCode()
   }

   override public fun toString(): String = "SSRMeta(hydrateUrl='$hydrateUrl', hydrateHash='$hydrateHash', serverMode='$serverMode')"
}
