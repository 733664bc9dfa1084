/*
 * Maps an IndexedValue that wraps an AidCandidate to that candidate's getExcluded result and drops
 * the index. Any other input type fails the casts.
 */
package app.core;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemIdExtractor extends Lambda implements Function1 {
    public IndexedItemIdExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object indexedValue) {
        return ((AidCandidate) ((IndexedValue) indexedValue).getValue()).getExcluded();
    }
}
