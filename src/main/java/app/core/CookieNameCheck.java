/*
 * HasCookieName rule: reads a name string from the reader, looks it up with getString on the
 * request metadata, and matches the result through matchObject.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class CookieNameCheck extends RequestValidatorBase {
    public CookieNameCheck(List<UnsignedInt> list) {
        super(RuleType.HasCookieName, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return matchObject(((PackageMetadata) http.getLazyRequest().getValue()).getString(readString(v)));
    }
}
