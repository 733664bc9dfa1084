/*
 * Publishes a launch state and a cold-boot flag through two volatile statics. update writes both,
 * but the two writes are separate, so a reader can see one new value and one old one.
 */
package app.core;

/**
 * The launch state the main screen reaches on its first focus (2 = first frame shown), and whether
 * that launch counted as a cold boot.
 */
public final class ColdBootGate {
    public static volatile int state;
    public static volatile boolean coldBoot;

    public static int getStoredState() {
        return state;
    }

    public static void update(int newState, boolean isColdBoot) {
        state = newState;
        coldBoot = isColdBoot;
    }
}
