/*
 * HasPassword rule: passes when the getChecksum string of the request metadata has at least one
 * character, reported through toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class PasswordPresenceCheck extends RequestValidatorBase {
    public PasswordPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasPassword, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).getChecksum().length() > 0);
    }
}
