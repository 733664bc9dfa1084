/*
 * Zero-argument function returning whatever FeedManagerRegistry.INSTANCE.getOrCreate yields for
 * the key "Foryou", as an untyped Object.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForYouStoreProvider extends Lambda implements Function0 {
    public ForYouStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return FeedManagerRegistry.INSTANCE.getOrCreate("Foryou");
    }
}
