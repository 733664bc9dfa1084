/*
 * QueryParamCheck request check for HTTP requests: the parameter name comes from readParam at
 * paramIndex.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class QueryParamCheckMatcher extends AbstractRequestCheck {
    public QueryParamCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.QueryParamCheck, list);
    }

    @Override
    public Object fetchHttp(ValueReader sink, Request.Http http) {
        Object obj;
        // If the metadata has no values for that parameter, the result is null; otherwise the list
        // is wrapped so the check cannot change it.
        List<String> list = ((PackageMetadata) http.lazyRequest.getValue()).getValues(readParam(sink, paramIndex()));
        if (list != null) {
            obj = ListUtils4.unmodifiable(list);
        } else {
            obj = null;
        }

        return obj;
    }
}
