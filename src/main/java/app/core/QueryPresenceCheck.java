/*
 * HasQuery rule: maps the isEnabled flag of the request's lazily loaded metadata to a comparison
 * result with toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class QueryPresenceCheck extends RequestValidatorBase {
    public QueryPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasQuery, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).isEnabled());
    }
}
