/*
 * Validation error holding the ArtefactType whose configuration is reported.
 */
package app.core

data class ConfigNotAvailable(val configType: ArtefactType): ValidationErrorBase()
