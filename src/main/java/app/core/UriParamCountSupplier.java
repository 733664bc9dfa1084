/*
 * Counts the total number of values across all entries of the request's lazily computed headers
 * map. A null map gives 0; for example, {A:[x, y], B:[z]} yields 3.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriParamCountSupplier extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriParamCountSupplier(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
    }

    @Override
    public final Object invoke() {
        Map map = (Map) this.owner.headers.getValue();
        int i = 0;
        // Null checks on the map and its values collection keep the count at 0 instead of failing.
        if (map != null) {
            Collection values = map.values();
            if (values != null) {
                for (List list : (Collection<List>) values) {
                    i += list.size();
                }
            }
        }
        return Integer.valueOf(i);
    }
}
