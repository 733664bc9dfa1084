/*
 * Validation error holding the path of a folder that could not be listed.
 */
package app.core

data class CannotListAllFolder(val path: String) : ValidationErrorBase()
