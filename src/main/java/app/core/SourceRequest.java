package app.core;

/**
 * A request of PreloadSettings' source lookup.
 */
public final class SourceRequest {
}
