/*
 * Starts at 1, so search is on until the value is changed.
 */
package X;

/**
 * The search switch setting: 1 turns search on.
 */
public final class SearchSwitchConfig {
    public static volatile int value = 1;

    private SearchSwitchConfig() {
    }
}
