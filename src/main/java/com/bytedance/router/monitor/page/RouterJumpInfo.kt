package com.bytedance.router.monitor.page

/**
 * One reported page jump: where it came from, where it went, and how.
 */
data class RouterJumpInfo(
    val routerInfo: RouterInfo?,
    val sourceContainer: String?,
    val sourcePage: String,
    val sourceType: String,
    val sourcePosition: String?,
    val destContainer: String?,
    val destPage: String,
    val destType: String,
    val jumpSkipInfo: String?,
    val systemMethod: String,
    val systemParams: String,
    val detailPageType: String?,
    val detailPageWidth: Float?,
    val detailPageHeight: Float?
)
