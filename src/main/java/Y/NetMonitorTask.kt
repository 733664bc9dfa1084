/*
 * A Runnable that, when run, builds one JSON event from the request, the optional response and the
 * optional throwable, and passes it to MonitorReporter.
 */
package Y

import app.core.MonitorReporter
import app.core.RawRequest
import app.core.Response
import com.ss.android.ugc.aweme.pumbaa.ThirdNetMonitorInterceptor
import org.json.JSONObject

/**
 * The report ThirdNetMonitorInterceptor hands to the monitor's executor for a request whose data-flow id is in the
 * third-party range: one "third_net_monitor" monitor event with the request's URL and path, the id, the status code
 * (0 without a response) and the failure message, when the request asked for it (shouldReport).
 */
class NetMonitorTask(
    val request: RawRequest,
    val response: Response<*>?,
    val throwable: Throwable?,
    val interceptor: ThirdNetMonitorInterceptor,
    val dataFlowId: String?,
    val shouldReport: Boolean
) : Runnable {
    override fun run() {
        // With shouldReport false, nothing is built or sent.
        if (!shouldReport) {
            return
        }
        val event = JSONObject()
        // org.json removes a key whose value is null, so a null id or error message leaves that
        // field out of the event.
        event.put("data_flow_id", dataFlowId)
        event.put("url", request.url)
        event.put("path", request.getPath())
        // With no response, status_code is 0; e.g. a timeout records 0 plus the throwable's
        // message.
        event.put("status_code", response?.code ?: 0)
        event.put("error", throwable?.message)
        MonitorReporter.report("third_net_monitor", event)
    }
}
