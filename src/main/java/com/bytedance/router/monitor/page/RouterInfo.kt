package com.bytedance.router.monitor.page

/**
 * What SmartRouter knew about one route it opened, matched to the page it opened by traceId.
 * routerStatus is -1 while open, 0 on failure, 1 on success or interception.
 */
data class RouterInfo(
    val traceId: String,
    val routeId: String,
    val urlSchema: String?,
    val urlHost: String?,
    val urlPath: String?,
    val urlParams: String,
    val routerMethod: String,
    val routerCaller: String,
    var routerInterceptor: String,
    var routerStatus: Int,
    val routerParams: String
)
