/*
 * Decodes three switch bits from one integer setting; each constant tests its own bit.
 */
package X;

/**
 * The player kit's start-up switches, read from the bits of the setting ul_player_init_preload_so (an int, 0 by
 * default): 1 preloads the player's libraries, 2 loads the named libraries one by one, 4 loads vcnlib.
 */
public enum PlayerKitFlags {
    PRELOAD_SO(1),
    PRELOAD_SO_NAMES(2),
    VCNLIB(4);

    public final int bit;

    PlayerKitFlags(int bit) {
        this.bit = bit;
    }

    public boolean getValue() {
        // The setting is read again on each call. A value of 5 (binary 101) makes PRELOAD_SO and
        // VCNLIB true and PRELOAD_SO_NAMES false; the default 0 makes all three false.
        return (AbTestManager.getInstance().getIntValue(31744, "ul_player_init_preload_so", true, 0) & bit) == bit;
    }
}
