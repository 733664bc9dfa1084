package app.core

/**
 * Requests equal by data-class equality appear only once in requestInfoList.
 */
data class DecisionEvent(
    /** 当前请求 */
    val currentRequest: RequestInfo,
    /** 请求信息列表 */
    val requestInfoList: Set<RequestInfo>,
    /** 是否拦截 */
    val intercepted: Boolean,
    /** 拦截器名称 */
    val interceptorName: String?,
    /** PDP 判定结果 */
    val result: PDPResult?,
    /** 耗时记录 */
    val costTimeRecords: Map<String, Float>?
)
