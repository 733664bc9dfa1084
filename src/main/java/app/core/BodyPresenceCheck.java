/*
 * HasBody rule: reads the request's lazily loaded metadata and turns its isDebug flag into a
 * comparison result through toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class BodyPresenceCheck extends RequestValidatorBase {
    public BodyPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasBody, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).isDebug());
    }
}
