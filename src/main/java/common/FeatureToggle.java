/*
 * A single volatile switch read through isEnabled, so a change from any thread shows on the next
 * read; it starts false.
 */
package common;

/**
 * The lite video editor's switch for whether the lite editor's refactored decode path (new-arch preview) is on, and sizes stretched to the limit are rounded rather than truncated.
 * No local or server setting names it in this app, so it holds its default: off.
 */
public final class FeatureToggle {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
