/*
 * Bundles one request under validation with its type label, start time and metadata. It derives
 * two views from them: the metadata with the dataflow id header added, and a short name for each
 * Request kind.
 */
package app.core

import ttp.orbu.sdk.requestvalidator.Request

/**
 * As a data class, equals, hashCode and copy use only the four constructor properties, so
 * lazyState never affects equality.
 */
internal data class ValidationRequestContext(
    val requestType: String,
    val request: Request,
    val startTime: Long,
    val metadata: Map<String, String>
) {
    /**
     * Built on first access only; the provider receives this context itself.
     */
    val lazyState = lazy { RequestDataMapProvider(this) }

    /**
     * For dataFlowId 7 and metadata {a=b}, the result is {a=b, x-tt-dataflow-id=7}. Map plus
     * builds a new map, so metadata itself is not changed.
     */
    fun withDataflowId(): Map<String, String> {
        // Adds the dataflow id only when present; on a key clash it overrides metadata.
        return this.request.dataFlowId?.let { metadata + mapOf("x-tt-dataflow-id" to "$it") } ?: metadata
    }

    fun requestTypeName(): String {
        // Used as an expression without else, so adding a Request subtype fails compilation here.
        return when (request) {
            is Request.Http -> "network"
            is Request.Configuration -> "settings"
            is Request.Gecko -> "gecko"
            is Request.PreDefinedFlow -> "predefined"
            is Request.SDK -> "sdk"
            is Request.WebRouter -> "webrouter"
            is Request.SystemAPI -> "systemAPI"
            is Request.AppToApp -> "apptoapp"
            is Request.LiveVideo -> "liveVideo"
            is Request.LiveAudio -> "liveAudio"
            is Request.LiveSEI -> "liveSei"
        }
    }

    /**
     * Labels the output "RequestContext" rather than the class name.
     */
    override fun toString(): String =
        "RequestContext(requestType=$requestType, request=$request, startTime=$startTime, metadata=$metadata)"
}
