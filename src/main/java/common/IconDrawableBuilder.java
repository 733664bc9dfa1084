/*
 * Mutable holder; both fields stay 0 until a caller sets them.
 */
package common;

/** A Tux icon to show: its icon resource and tint colour. */
public class IconDrawableBuilder {
    public int iconRes;
    public int tintColor;
}
