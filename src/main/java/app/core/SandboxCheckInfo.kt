/*
 * Immutable holder of a dataflow id, class, method signature and parameters, tied to a
 * CertRequest.
 */
package app.core

data class SandboxCheckInfo(
    val dataflowID: Int?,
    val classIdentifier: String?,
    val methodSignature: String?,
    val params: Map<String, Any>?,
    val context: CertRequest,
)
