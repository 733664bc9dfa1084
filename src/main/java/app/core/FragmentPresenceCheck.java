/*
 * HasFragment rule: the result says whether the getHash string of the request metadata is
 * non-empty, converted by toResult.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class FragmentPresenceCheck extends RequestValidatorBase {
    public FragmentPresenceCheck(List<UnsignedInt> list) {
        super(RuleType.HasFragment, list);
    }

    @Override
    public CompareResult validateHttp(ValueReader v, Request.Http http) {
        return toResult(((PackageMetadata) http.getLazyRequest().getValue()).getHash().length() > 0);
    }
}
