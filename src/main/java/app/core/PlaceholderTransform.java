/*
 * Maps any element to "?", which FeedCacheQueryByIds uses to turn each id into one SQL bind
 * placeholder.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTransform extends Lambda implements Function1 {
    public PlaceholderTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object unused) {
        return "?";
    }
}
