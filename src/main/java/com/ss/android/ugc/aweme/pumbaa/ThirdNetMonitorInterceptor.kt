/*
 * Wraps each network call so that its request, its response or thrown error are always passed to
 * monitoring, whether the call succeeds or fails. Only requests whose dataflow-id header parses to
 * a number in a fixed range are reported. A matching monitoring marker header sets the task's
 * shouldReport flag, and the report is submitted as a task.
 */
package com.ss.android.ugc.aweme.pumbaa

import app.core.InterceptorChain as Chain
import app.core.RawRequest as HttpRequest2
import app.core.Interceptor
import app.core.Response as NetworkResult
import app.core.MonitorReporter as TaskExecutor2

import Y.NetMonitorTask

class ThirdNetMonitorInterceptor : Interceptor {
    override fun intercept(chain: Chain): NetworkResult<*> {
        val request = chain.request
        var response: NetworkResult<*>? = null
        var exception: Throwable? = null
        try {
            response = chain.proceed(request)
            return response!!
        } catch (e: Throwable) {
            exception = e
            throw e
        } finally {
            // This runs in finally, so it sees the response on success and a null response with
            // the thrown error on failure.
            reportNetMonitor(request, response, exception)
        }
    }

    fun reportNetMonitor(
        request: HttpRequest2,
        response: NetworkResult<*>?,
        exception: Throwable?
    ) {
        try {

            var dataFlowId: String? = null
            var shouldReport = false // 默认不上报

            // If a header repeats, the last dataflow-id value wins.
            for (header in request.headers ?: emptyList()) {
                if (header.name == "x-tt-dataflow-id") {
                    dataFlowId = header.value
                }
                if (header.name == "x-metasec-third-party-net-standard-api") {
                    shouldReport = true
                }
            }

            // 只处理 dataflow id 落在第三方区间内的请求
            val flowId = dataFlowId?.toIntOrNull()
            // The range is half-open: 671088641 passes, 681154970 is dropped, and a missing or
            // non-numeric id is dropped too.
            if (flowId == null || !(671088641 <= flowId && flowId < 681154970)) {
                return
            }

            // Any error while building or submitting the task is swallowed, so monitoring cannot
            // change the request's outcome.
            TaskExecutor2.submitTask(
                NetMonitorTask(
                    request = request,
                    response = response,
                    throwable = exception,
                    interceptor = this,
                    dataFlowId = dataFlowId,
                    shouldReport = shouldReport
                )
            )
        } catch (e: Throwable) {
            // 不影响 Request
        }
    }
}
