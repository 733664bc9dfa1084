/*
 * HasCookies rule: turns the isValid flag of the request's lazily loaded metadata into a
 * comparison result through toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class CookiesPresenceCheck extends RequestValidatorBase {
    public CookiesPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasCookies, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).isValid());
    }
}
