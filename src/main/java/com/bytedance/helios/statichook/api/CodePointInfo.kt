/*
 * Pairs a nullable call site with nullable caller tags; the generated equals compares the array by
 * reference.
 */
package com.bytedance.helios.statichook.api

data class CodePointInfo(
    val callSite: String?,
    val callerTag: Array<String>?
)
