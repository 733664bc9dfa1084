/*
 * Request rule of type PasswordCheck whose value is the checksum of the request's PackageMetadata.
 * It does not use the event sink or its argument list.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class PasswordCheckRule extends AbstractRequestCheck {
    public PasswordCheckRule(List<RuleArgument> list) {
        super(RuleType.PasswordCheck, list);
    }

    @Override
    public final Object extractValue(EventSink eventSink, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getChecksum();
    }


}
