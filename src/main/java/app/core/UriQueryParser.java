package app.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UriQueryParser extends ArityFunction2 implements Function0 {

    public final HttpRequest owner;

    public UriQueryParser(HttpRequest httpRequest) {
        super(0);
        this.owner = httpRequest;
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
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (String str : (List<String>) StringsKt.split(query, new char[]{'&'}, false, 0)) {
                    Pair pair = CookieParser.splitKeyValue(str, '=', false, null, 4, null);
                    if (pair != null) {
                        Object obj = pair.getFirst();
                        Collection collection = (Collection) linkedHashMap.get(pair.getFirst());
                        if (collection == null) {
                            collection = CollectionsKt.emptyList();
                        }
                        linkedHashMap.put(obj, CollectionsKt.plus(collection, pair.getSecond()));
                    }
                }
                map = linkedHashMap;
            }
        }
        return map;
    }
}
