/*
 * FragmentCheck request check whose value for an HTTP request is the hash taken from that
 * request's lazily loaded metadata.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class FragmentCheckMatcher extends AbstractRequestCheck {
    public FragmentCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.FragmentCheck, list);
    }

    @Override
    public Object fetchHttp(ValueReader sink, Request.Http http) {
        return ((PackageMetadata) http.getLazyRequest().getValue()).getHash();
    }
}
