/*
 * A single static volatile int, 0 by default.
 */
package common;

/**
 * The play order the feed's play events report (play_order). Nothing in the app changes it, so
 * every play reports 0.
 */
public final class PlayOrder {
    public static volatile int current;

    private PlayOrder() {
    }
}
