/*
 * Bundles string headers with a list of FileStatus entries.
 */
package app.core

data class CrashlogData(
    val headers: Map<String, String>,
    val data: List<FileStatus>
)
