/*
 * Event filter that accepts a name only when it is absent from a set. matches checks the inherited
 * keys, and matchesSet checks the set passed in.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;

public final class BlacklistEventFilter extends BaseFilter {
    public BlacklistEventFilter(HashMap hashMap, HashSet hashSet) {
        super(hashMap, hashSet);
    }

    @Override // app.core.BaseFilter
    public final boolean matches(String str) {
        return !this.keys.contains(str);
    }

    @Override // app.core.BaseFilter
    public final boolean matchesSet(HashSet<String> hashSet, String str) {
        return !hashSet.contains(str);
    }
}
