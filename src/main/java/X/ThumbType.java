/*
 * An enum with the single constant THUMBNAIL, at ordinal 0.
 */
package X;

/**
 * How an album item's preview is loaded.
 */
public enum ThumbType {
    THUMBNAIL
}
