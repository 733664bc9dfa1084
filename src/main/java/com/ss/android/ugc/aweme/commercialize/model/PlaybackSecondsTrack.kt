/*
 * Gson-mapped pair of a playback second count and an optional URL list, exposed as an
 * ILynxJSIObject.
 */
package com.ss.android.ugc.aweme.commercialize.model

import com.google.gson.annotations.SerializedName
import com.zenlafen.jsbridge.jsi.ILynxJSIObject

data class PlaybackSecondsTrack(
  @SerializedName("seconds")
  val seconds: Int = 0,
  @SerializedName("url_list")
  val urlList: List<String>? = null
) : ILynxJSIObject
