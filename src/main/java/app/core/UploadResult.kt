/*
 * Holds an upload status, an optional message and an optional probability status.
 */
package app.core

data class UploadResult(val status: Int, val msg: String?, val probabilityStatus: Int?)
