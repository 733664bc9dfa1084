package app.core;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemLabelExtractor extends Lambda implements Function1 {

    public ItemLabelExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // Returns the first element of a Triple, like ItemKeyExtractor.
        return ((Triple) value).getFirst();
    }
}
