/*
 * Request rule of type HeaderCheck. It resolves its argument through the event sink and passes it
 * to getLocalizedValue on the request's PackageMetadata.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class HeaderCheckRule extends AbstractRequestCheck {
    public HeaderCheckRule(List<RuleArgument> list) {
        super(RuleType.HeaderCheck, list);
    }

    @Override
    public final Object extractValue(EventSink eventSink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getLocalizedValue(resolveArgument(eventSink, getArgumentIndex()));
    }


}
