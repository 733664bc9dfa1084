/*
 * Returns a set holding only the module given at construction, wrapped by ListUtils4.unmodifiable.
 * Because the backing set is a LinkedHashSet, iteration follows insertion order.
 */
package app.core;

import java.util.HashSet;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingleListenerSetProvider extends Lambda implements Function0 {
    public final DownloadModule listener;

    public SingleListenerSetProvider(DownloadModule module) {
        super(0);
        this.listener = module;
    }

    @Override
    public final Object invoke() {
        HashSet set = new LinkedHashSet();
        set.add(listener);
        return ListUtils4.unmodifiable(set);
    }
}
