/*
 * Pairs an upload policy with an optional map of header entries.
 */
package app.core

data class HeaderSessionData(val sessionIdHeaderFrequency: UploadPolicy, val sessionIdEntry: Map<String, String>?) {
}
