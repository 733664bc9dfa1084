/*
 * Marker annotation with no members, used to flag an element as skipped.
 */
package app.core;

public @interface Skip {
}
