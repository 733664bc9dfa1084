/*
 * Single-field value holder whose equality compares only the base path string.
 */
package app.core

internal data class CrashLogBaseParams(@JvmField val basePath: String)
