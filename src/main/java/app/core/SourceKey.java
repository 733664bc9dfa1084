package app.core;

/**
 * A key of PreloadSettings' source lookup.
 */
public final class SourceKey {
}
