package app.core;

/**
 * A result of PreloadSettings' source lookup.
 */
public final class SourceResult {
}
