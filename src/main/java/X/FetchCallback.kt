/*
 * Two-outcome callback: onSuccess receives the server's TouchPointsResponse, onError the Throwable
 * that ended the fetch.
 */
package X

import com.bytedance.touchpoint.api.model.TouchPointsResponse

/**
 * Callback of a touch point data fetch (ITouchPointModuleService.fetchTouchPointData): the
 * server's touch points, or why there are none.
 */
interface FetchCallback {
    fun onSuccess(response: TouchPointsResponse)

    fun onError(error: Throwable)
}
