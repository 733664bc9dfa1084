/*
 * Collection producer whose newCollection returns a fresh ArrayList, so gathered items keep
 * insertion order and duplicates.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListProducer extends BaseCollectionProducer<Collection<Object>, Object> {
    public ArrayListProducer(ProducerContext producerContext) {
        super(producerContext);
    }
    @Override
    public final Collection<Object> newCollection() {
        return new ArrayList();
    }
}
