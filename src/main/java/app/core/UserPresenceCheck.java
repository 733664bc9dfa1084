/*
 * HasUser rule: tests whether the getSource string of the request metadata is non-empty and
 * converts that test through toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class UserPresenceCheck extends RequestValidatorBase {
    public UserPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasUser, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).getSource().length() > 0);
    }
}
