/*
 * Flattens the result model into a map with BridgeModelFactory.toMap and passes it to
 * BridgeResults.success with an empty message string.
 */
package X

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

/**
 * Answers a JSB call with a result model made by BridgeModelFactory.
 */
object CallbackHelper {
    @JvmStatic
    fun complete(completionBlock: ResultCallback, result: XBaseResultModel) {
        @Suppress("UNCHECKED_CAST")
        BridgeResults.success(completionBlock, BridgeModelFactory.toMap(result) as Map<String, Any>, "")
    }
}
