/*
 * A Kotlin model of one banner, built as a chain of nullable Serializable parts: a key, UI content
 * with a tail action list, and each action's schema.
 */
package com.ss.android.ugc.aweme.feed.model.banner

import java.io.Serializable

/** One banner of a feed item ("banners"); customizedInfo is a JSON string. */
class BannerCommonStruct(
    val bannerKey: BannerKey?,
    val bannerUIStruct: BannerCommonUIStruct?,
    val customizedInfo: String?
) : Serializable

class BannerKey(val componentKey: String?) : Serializable

class BannerCommonUIStruct(val content: String?, val tailAction: BannerCommonTailAction?) : Serializable

/**
 * The list may be null or empty, and each entry holds one schema string.
 */
class BannerCommonTailAction(val actions: List<BannerCommonAction>?) : Serializable

class BannerCommonAction(val schema: String?) : Serializable
