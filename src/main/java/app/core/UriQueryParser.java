/*
 * Parses the request URI's query into a map from parameter name to a list of values, keeping names
 * in the order they first appear. A missing or empty query yields null rather than an empty map.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class UriQueryParser extends Lambda implements Function0 {

    public final HttpRequest owner;

    public UriQueryParser(HttpRequest request) {
        super(0);
        this.owner = request;
    }

    @Override
    public final Object invoke() {
        String query = this.owner.uri.getQuery();
        Map map = null;
        if (query != null) {
            if ((query.length() == 0 ? 1 : 0) != 0) {
                query = null;
            }
            if (query != null) {
                LinkedHashMap params = new LinkedHashMap();
                // A split limit of 0 means no limit and keeps empty parts, so "a=1&&b" also passes
                // an empty part to splitKeyValue.
                for (String part : StringsKt.split(query, new char[]{'&'}, false, 0)) {
                    Pair pair = CookieParser.splitKeyValue(part, '=', false, null, 4, null);
                    // Parts for which splitKeyValue returns null are skipped and add no key.
                    if (pair != null) {
                        Object key = pair.getFirst();
                        Collection collection = (Collection) params.get(pair.getFirst());
                        if (collection == null) {
                            collection = CollectionsKt.emptyList();
                        }
                        // Values for a repeated key are appended in order of appearance, so a key
                        // seen twice maps to a two-element list.
                        params.put(key, CollectionsKt.plus(collection, pair.getSecond()));
                    }
                }
                map = params;
            }
        }
        return map;
    }
}
