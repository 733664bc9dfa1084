/*
 * Reads SearchSwitchConfig.value on every call, so a change takes effect at once.
 */
package X;

/**
 * Whether search is switched on.
 */
public final class SearchEnableChecker {
    private SearchEnableChecker() {
    }

    public static boolean isEnabled() {
        return SearchSwitchConfig.value == 1;
    }
}
