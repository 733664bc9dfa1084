/*
 * Orders rule matchers by ascending kind.
 */
package app.core;

import java.util.Comparator;

public final class RuleOrderComparator implements Comparator<HostRuleMatcher> {
    @Override // java.util.Comparator
    public final int compare(HostRuleMatcher hostRuleMatcher, HostRuleMatcher hostRuleMatcher2) {
        // Kinds 1 and 3 give -2, so kind 1 sorts first.
        return hostRuleMatcher.kind - hostRuleMatcher2.kind;
    }
}
