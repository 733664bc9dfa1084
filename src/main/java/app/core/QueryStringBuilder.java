/*
 * Builds a query URL by passing the base string and pairs straight to UrlUtil.build.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public final class QueryStringBuilder implements QueryBuilder {
    @Override
    public final String buildQuery(String str, List<Pair<String, String>> list) {
        return UrlUtil.build(str, list);
    }
}
