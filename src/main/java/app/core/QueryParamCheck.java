/*
 * HasQueryParam rule: reads a parameter name from the reader and calls hasFlag on the request
 * metadata, converting the boolean through toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class QueryParamCheck extends RequestValidatorBase {
    public QueryParamCheck(List<UnsignedInt> list) {
        super(RuleType.HasQueryParam, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).hasFlag(readString(v)));
    }
}
