/*
 * Helpers for lists of (string, Boolean) pairs: copying a nullable list, and appending the tail of
 * a string list as pairs flagged false. Two lazily created pattern values are also held here, each
 * built by its initializer singleton.
 */
package app.core;

import java.util.List;

import kotlin.Pair;

public final class PairLists {
    public static final LazyValue primaryPatternStream = LazyFactory.lazy(PrimaryPatternInitializer.INSTANCE);
    public static final LazyValue secondaryPatternStream = LazyFactory.lazy(SecondaryPatternInitializer.INSTANCE);

    public static final List<Pair<String, Boolean>> copyPairs(List<Pair<String, Boolean>> pairs) {
        // A null input gives null back rather than an empty list.
        return pairs != null ? ListUtils4.copyOf(pairs) : null;
    }

    // Adds every item after the given index; the last one gets "[index]" when it is an array access
    public static final List<Pair<String, Boolean>> appendPairs(int index, List<String> items, List<Pair<String, Boolean>> result, ArrayAccessResult arrayAccessInfo) {
        // The index is pre-incremented, so the item at the given index is skipped and -1 covers
        // the whole list; the caller's result list is mutated and returned.
        while(true) {
            ++index;
            if (index >= items.size()) {
                return result;
            }

            String item = items.get(index);
            // With index 0, items [a, b, c] and an array access at 2, this adds (b, false) and
            // then (c[2], false).
            if (index == items.size() - 1 && arrayAccessInfo.isArrayAccess) {
                result.add(new Pair<>(item + "[" + arrayAccessInfo.index + "]", Boolean.FALSE));
                continue;
            }

            result.add(new Pair<>(item, Boolean.FALSE));
        }
    }
}
