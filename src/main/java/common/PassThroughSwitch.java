/*
 * A static volatile flag behind isEnabled; it starts false and stays false until something assigns
 * enabled.
 */
package common;

/**
 * The lite video editor's switch for the lite editor's pass-through switch: an unchanged single video may be output as the source file, and a video with B-frames is never remuxed.
 * No local or server setting names it in this app, so it holds its default: off.
 */
public final class PassThroughSwitch {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
