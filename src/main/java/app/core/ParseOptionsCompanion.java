/*
 * Declares no members; an instance is held as ParseOptions.marker.
 */
package app.core;

public final class ParseOptionsCompanion {
}
