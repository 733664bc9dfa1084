package app.core;

/**
 * Declares no members of its own; it only tags a type as a FunctionMarker.
 */
public interface MarkerInterface extends FunctionMarker {
}
