package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

/**
 * Reads getDisplayName() from both Http and WebRouter requests, so both request kinds are checked.
 */
public final class SchemeCheckMatcher extends AbstractRequestCheck {
    public SchemeCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.SchemeCheck, list);
    }

    @Override
    public Object fetchHttp(EventSink5 sink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getDisplayName();
    }

    @Override
    public Object fetchWebRouter(EventSink5 sink, Request.WebRouter router) {
        return ((PackageMetadata) router.lazyRouter.getValue()).getDisplayName();
    }
}
