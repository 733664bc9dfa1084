/*
 * Collection producer whose newCollection returns a fresh LinkedHashSet, dropping duplicate items
 * while keeping first-insertion order.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class LinkedHashSetProducer extends BaseCollectionProducer<Collection, Object> {
    public LinkedHashSetProducer(ProducerContext producerContext) {
        super(producerContext);
    }
    @Override
    public final Collection newCollection() {
        return new LinkedHashSet();
    }
}
