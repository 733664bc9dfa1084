/*
 * Maps SizeMode ordinals to case numbers: DEFAULT 1, SMALL 2, CUSTOM 3, and 0 for any other.
 */
package app.core;

public final class SizeCategoryMapping {
    // case number for each size mode, indexed by ordinal
    public static final int[] SWITCH_MAP = new int[SizeMode.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError skips only that entry.
        try {
            SWITCH_MAP[SizeMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[SizeMode.SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[SizeMode.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
