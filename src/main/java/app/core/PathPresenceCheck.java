/*
 * HasPath rule: the result is whether the path string of the request's lazily loaded metadata is
 * non-empty, mapped by toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class PathPresenceCheck extends RequestValidatorBase {
    public PathPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasPath, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).getPath().length() > 0);
    }
}
