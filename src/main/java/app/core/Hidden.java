/*
 * Marker annotation with no members, used to flag an element as hidden.
 */
package app.core;

public @interface Hidden {
}
