/*
 * Builds a policy request for a certificate-guarded API call, submits it to the policy decision
 * service and turns the reply into a result or an exception. A zero code returns the reply's
 * action data and reports sandboxed requests not marked as executed. Any other code records the
 * request map and ruler result on the event, then throws PdpException -3001.
 */
package app.core

import com.bytedance.bpea.basics.Cert
import com.bytedance.pumbaa.pdp.api.IPolicyDecision

internal class PolicyDecisionInvoker(
    private val request: CertRequest,
    private val decision: IPolicyDecision,
    private val callback: DeferredCertResult,
) : (AppEvent) -> Any? {

    override fun invoke(appEvent: AppEvent): Any? {
        // Keys keep insertion order, and cert-derived values are null when no cert is set.
        val requestInfo = LinkedHashMap<String, Any?>()
        val cert: Cert? = request.cert
        requestInfo["cert_token"] = cert?.certToken()
        requestInfo["dfid"] = request.cert?.let { CertUtils.getDfid(it) }
        requestInfo["entry_token"] = request.entryToken
        requestInfo["api_id"] = request.apiId
        requestInfo["entry_datatypes"] = request.entryDataTypes?.let { DataTypeFormatter.format(it) }
        // BPEA wrapper entries are labelled Wrapper and every other entry type SDK.
        if (request.entryType == EntryType.BPEA_ENTRY.value) {
            requestInfo["entry_category"] = "Wrapper"
        } else {
            requestInfo["entry_category"] = "SDK"
        }
        requestInfo["sdk_name"] = request.getInfo("sdkName")
        requestInfo["method_name"] = request.getInfo("methodName")
        // Each custom cert entry is copied under a prefix, so the key scene becomes
        // ruler_bpea_scene.
        request.cert?.customInfo()?.forEach { (key, value) ->
            requestInfo["ruler_bpea_$key"] = value
        }

        // A sandbox callback is passed only for sandboxed requests.
        val listener = if (SandboxErrors.isSandboxed(request)) SandboxCallback(request) else null
        val result = decision.LB(requestInfo, "bpea", request.apiId, null, listener, callback)
        if (CertSessionHolder.policyGranted) {
            result.toString()
        }

        return if (result.code == 0) {
            if (SandboxErrors.isSandboxed(request) && request.getInfo("sandboxExecuted") != true) {
                SandboxErrors.report(-4002, request, "sandbox not executed")
            }
            result.actionData
        } else {
            val rulerResult = result.rulerResult
            val extraData = mutableMapOf<String, Any?>()
            extraData["bpea_ruler_input"] = requestInfo
            extraData["bpea_ruler_error_code"] = rulerResult?.code
            extraData["bpea_ruler_error_msg"] = rulerResult?.msg
            extraData["bpea_ruler_result"] = rulerResult
            
            // 将规则结果附加到事件的额外数据中
            val baseExtra = appEvent.extraMap
            // Existing extra data is merged rather than replaced, so earlier keys stay unless
            // these names overwrite them.
            if (baseExtra != null) {
                baseExtra.putAll(extraData)
            } else {
                appEvent.extraMap = extraData
            }
            
            throw PdpException(
                -3001,
                "pdp request fail:" + result.code + " >> " + result.msg,
            )
        }
    }
}
