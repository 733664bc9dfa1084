/*
 * Validation error holding the path whose files could not be listed.
 */
package app.core

data class CannotListAllFiles(val path: String) : ValidationErrorBase()
