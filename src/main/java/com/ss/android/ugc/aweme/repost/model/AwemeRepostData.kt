/*
 * Holds one nullable mutable list of EachRepostStruct, exposed to Java as a plain field.
 */
package com.ss.android.ugc.aweme.repost.model

import java.io.Serializable

/**
 * The reposts of a video.
 */
class AwemeRepostData : Serializable {
    @JvmField
    var allRepostStructDataList: MutableList<EachRepostStruct>? = null
}
