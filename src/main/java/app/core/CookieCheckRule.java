/*
 * Request rule of type CookieCheck. It resolves its argument through the event sink and uses the
 * result as the key of a string lookup on the request's PackageMetadata.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class CookieCheckRule extends AbstractRequestCheck {
    public CookieCheckRule(List<RuleArgument> list) {
        super(RuleType.CookieCheck, list);
    }

    @Override
    public final Object extractValue(EventSink eventSink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getString(resolveArgument(eventSink, getArgumentIndex()));
    }


}
