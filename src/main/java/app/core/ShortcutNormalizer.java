/*
 * Reduces a shortcut target to an allowed set, giving the target back unchanged when allowed and
 * the empty string otherwise.
 */
package app.core;

/**
 * Keeps a stored shortcut target only when it is one ShortcutActivity hands to the main screen
 * (search, inbox, login, shoot); anything else (uninstall, unknown, null) becomes "".
 */
public final class ShortcutNormalizer {
    private ShortcutNormalizer() {
    }

    /**
     * Matching is exact and case-sensitive, so "Search" gives "". The null check comes first
     * because a switch on a null String throws NullPointerException.
     */
    public static String normalize(String target) {
        if (target == null) {
            return "";
        }
        switch (target) {
            case "search":
            case "inbox":
            case "login":
            case "shoot":
                return target;
            default:
                return "";
        }
    }
}
