package com.bytedance.router.monitor

import android.os.Bundle

/**
 * The parts of a route URL that the page monitor reports.
 */
data class RouteInfo(
    val scheme: String?,
    val host: String?,
    val path: String?,
    val params: Bundle?
)
