/*
 * Builds a header map whose keys compare case-insensitively, merging the value lists of keys that
 * differ only in case. The input is first copied into a natural-order TreeMap, so merging always
 * runs in the same key order.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeaderMapNormalizer extends Lambda implements Function0 {

    public final Map<String, List<String>> owner;

    public HeaderMapNormalizer(Map<String, ? extends List<String>> map) {
        super(0);
        this.owner = (Map<String, List<String>>) (Map) map;
    }

    @Override
    public final Object invoke() {
        TreeMap sorted = new TreeMap(this.owner);
        TreeMap merged = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        Iterator it = sorted.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Collection collection = (Collection) merged.get(entry.getKey());
            if (collection == null) {
                collection = CollectionsKt.emptyList();
            }
            // Each entry's values go before those already merged. For example, with {"Accept":[a],
            // "accept":[b]}, "Accept" sorts first and is stored; then "accept" finds [a] and
            // stores [b, a] under the existing key, giving Accept=[b, a].
            merged.put(entry.getKey(), CollectionsKt.plus((Iterable) entry.getValue(), (Iterable) collection));
        }
        return merged;
    }
}
