/*
 * A volatile static int that starts at 0, so the entrance stays unwired until it is set to 1.
 */
package X;

/**
 * The For You search entrance setting: 1 wires the search entrance of the For You top bar.
 */
public final class SearchHomeConfig {
    public static volatile int value = 0;

    private SearchHomeConfig() {
    }
}
