/*
 * Bundles the analytics values for one publish, with defaults for the entry page, form and
 * location, and travels between components as a Parcelable.
 */
package com.ss.android.ugc.aweme.creativetool.publish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishMobParams(
    val publishFromPage: String = "video_post_page",
    val postPageForm: String = "click_next",
    var postLocation: String = "bottom_right",
    var publishType: Int = 0,
    var clickStartTime: Long = -1,
    var publishingCount: Int = 0,
    var retryType: Int? = null
) : Parcelable
