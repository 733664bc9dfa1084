/*
 * Request rule of type PortCheck whose value is the code from the request's PackageMetadata. The
 * event sink and arguments are not used.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class PortCheckRule extends AbstractRequestCheck {
    public PortCheckRule(List<RuleArgument> list) {
        super(RuleType.PortCheck, list);
    }

    @Override
    public final Object extractValue(EventSink eventSink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getCode();
    }


}
