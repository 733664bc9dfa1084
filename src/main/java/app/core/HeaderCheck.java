/*
 * HasHeader rule: reads a header name from the reader, fetches its value with getLocalizedValue
 * from the request metadata, and matches it through matchObject.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class HeaderCheck extends RequestValidatorBase {
    public HeaderCheck(List<UnsignedInt> list) {
        super(RuleType.HasHeader, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return matchObject(((PackageMetadata) http.getLazyRequest().getValue()).getLocalizedValue(readString(v)));
    }
}
