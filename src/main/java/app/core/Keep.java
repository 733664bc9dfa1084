/*
 * Marker annotation with no members, used to flag an element as kept.
 */
package app.core;

public @interface Keep {
}
