package app.core;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemKeyExtractor extends Lambda implements Function1 {

    public ItemKeyExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        // Returns the first element of a Triple, such as the aid built by
        // IndexedItemPairMapper.
        return ((Triple) item).getFirst();
    }
}
