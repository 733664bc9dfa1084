/*
 * Declares the drama event-tracking helpers: a tab parameter setter, and an event monitor taking
 * three nullable JSON objects. It also declares generic appenders that return the same type they
 * receive. getSeriesEnterEntrance builds a non-null String from a nullable base, five nullable
 * flags and a suffix.
 */
package com.ss.android.ugc.aweme.service

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import org.json.JSONObject

/**
 * Event-tracking parameters shared by the mini drama pages (SeriesCommonETService and its impl).
 */
interface ISeriesCommonETService {
    fun setDramaTabETParam(params: Map<String, String>?)

    fun monitorEvent(eventName: String?, category: JSONObject?, metric: JSONObject?, logExtra: JSONObject?)

    fun removeSeriesContext(id: String)

    fun <T> appendSeriesInnerFeedMobParam(aweme: Aweme?, originData: T): T

    fun <T> appendPaidContentParam(aweme: Aweme?, o: T): T

    fun getSeriesEnterEntrance(
        base: String?,
        anchor: Boolean?,
        bottomBanner: Boolean?,
        ads: Boolean?,
        hotZone: Boolean?,
        drama: Boolean?,
        entranceSuffix: String?
    ): String

    fun getSeriesVideoType(aweme: Aweme?): String?
}
