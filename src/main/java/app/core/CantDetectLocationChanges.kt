/*
 * Validation error holding a path and whether that path is a folder.
 */
package app.core

data class CantDetectLocationChanges(val path: String, val isFolder: Boolean) : ValidationErrorBase()
