/*
 * Fields are final and set only in the constructor. FULL_QUALITY pairs Integer.MAX_VALUE with both
 * flags true, and DEFAULT is that same object, so the two compare equal by identity.
 */
package app.core;

/**
 * Immutable quality of a decoded image: its scan number, whether it is good enough to cache, and
 * whether it is the full image.
 */
public final class ImageExtra implements QualityInfo {
    public static final ImageExtra FULL_QUALITY = new ImageExtra(Integer.MAX_VALUE, true, true);
    public static final ImageExtra DEFAULT = FULL_QUALITY;

    public final int quality;
    public final boolean isCacheable;
    public final boolean isFullQuality;

    public ImageExtra(int quality, boolean isCacheable, boolean isFullQuality) {
        this.quality = quality;
        this.isCacheable = isCacheable;
        this.isFullQuality = isFullQuality;
    }
}
