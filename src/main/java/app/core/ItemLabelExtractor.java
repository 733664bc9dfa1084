package app.core;

import kotlin.jvm.functions.Function1;

public final class ItemLabelExtractor extends ArityFunction2 implements Function1 {

    public ItemLabelExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // Returns the first element of a TripleValue, like ItemKeyExtractor.
        return ((TripleValue) value).getFirst();
    }
}
