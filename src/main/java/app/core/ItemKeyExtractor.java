package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemKeyExtractor extends Lambda implements Function1 {

    public ItemKeyExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        // Returns the first element of a TripleValue, such as the aid built by
        // IndexedItemPairMapper.
        return ((TripleValue) item).getFirst();
    }
}
