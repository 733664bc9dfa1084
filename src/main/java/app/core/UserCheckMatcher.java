/*
 * UserCheck request check whose HTTP value is the source taken from the request's lazily loaded
 * metadata.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class UserCheckMatcher extends AbstractRequestCheck {
    public UserCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.UserCheck, list);
    }

    @Override
    public Object fetchHttp(ValueReader sink, Request.Http http) {
        return ((PackageMetadata) http.getLazyRequest().getValue()).getSource();
    }
}
