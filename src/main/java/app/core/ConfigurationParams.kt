/*
 * Holds app, OS and platform versions plus an optional experiment group supplier; currentVersion
 * is the only field that can change after construction.
 */
package app.core

/**
 * Because experimentGroup is a lambda, toString prints the function object or null rather than
 * calling it.
 */
data class ConfigurationParams(
    val appVersion: String,
    var currentVersion: String,
    val experimentGroup: (() -> String)?,
    val osVersion: String,
    val ttpVersion: String,
    val platform: String,
) {
    /**
     * String representation.
     */
    override fun toString(): String = StringBuilder()
        .append("ConfigurationParams(")
        .append("appVersion=$appVersion, ")
        .append("currentVersion=$currentVersion, ")
        .append("experimentGroup=$experimentGroup, ")
        .append("osVersion=$osVersion, ")
        .append("ttpVersion=$ttpVersion, ")
        .append("platform=$platform")
        .append(")").toString()
}
