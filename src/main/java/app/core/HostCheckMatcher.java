/*
 * HostCheck request check whose value is the version read from the lazily loaded metadata, for
 * both Http and WebRouter requests, so both request kinds are compared the same way.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class HostCheckMatcher extends AbstractRequestCheck {
    public HostCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.HostCheck, list);
    }

    @Override
    public Object fetchHttp(ValueReader sink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getVersion();
    }

    @Override
    public Object fetchWebRouter(ValueReader sink, Request.WebRouter router) {
        return ((PackageMetadata) router.lazyRouter.getValue()).getVersion();
    }
}
