// Stand-in for the scale types of ByteDance's Fresco fork (Fresco's ScalingUtils.ScaleType): how the image is fitted into its view.
package app.core;

/**
 * Fresco's FIT_XY, FIT_CENTER and other types are absent.
 */
public final class ImageScaleType {
    /** Scale to cover the view, centred: what the fork's drawee views use by default. */
    public static final ImageScaleType SCALE_TYPE = new ImageScaleType("center_crop");

    public final String name;

    private ImageScaleType(String name) {
        this.name = name;
    }
}
