/*
 * SchemeCheck request check whose value is the display name from the lazily loaded metadata, read
 * the same way for both Http and WebRouter requests.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class SchemeCheckMatcher extends AbstractRequestCheck {
    public SchemeCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.SchemeCheck, list);
    }

    @Override
    public Object fetchHttp(ValueReader sink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getDisplayName();
    }

    @Override
    public Object fetchWebRouter(ValueReader sink, Request.WebRouter router) {
        return ((PackageMetadata) router.lazyRouter.getValue()).getDisplayName();
    }
}
