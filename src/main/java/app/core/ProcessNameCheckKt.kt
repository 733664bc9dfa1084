/*
 * Accepts three fixed process names directly, and any other name, null included, is passed to
 * DefaultProcessNameCheck.
 */
package app.core

internal fun isAllowedProcessName(processName: String?): Boolean {
    if (processName == "sslocal" || processName == "snssdk1340" || processName == "snssdklitem21233") return true
    return DefaultProcessNameCheck.isAllowed(processName)
}
