/*
 * Page keys live in a copy-on-write set, so isEnabled can read while keys are added; an absent
 * key, including null, reads as off.
 */
package X;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hybrid pages switched on by page key (e.g. "search_home"). No setting in the tree switches one on.
 */
public final class FeatureToggle {
    public static final Set<String> enabledPages = new CopyOnWriteArraySet<>();

    private FeatureToggle() {
    }

    public static boolean isEnabled(String pageKey) {
        return enabledPages.contains(pageKey);
    }
}
