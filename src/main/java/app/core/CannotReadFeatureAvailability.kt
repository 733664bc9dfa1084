/*
 * Validation error naming the feature whose availability could not be read.
 */
package app.core

data class CannotReadFeatureAvailability(val feature : String): ValidationErrorBase()
