package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

/**
 * Rule of type QueryParamCount; the checked value is read from the
 * request's lazily parsed data.
 */
public final class QueryParamCountRule extends AbstractRequestCheck {
    public QueryParamCountRule(List<UnsignedInt> criteria) {
        super(RuleType.QueryParamCount, criteria);
    }

    @Override
    public Object extractValue(ValueReader log, Request.Http request) {
        // The first getValue triggers the lazy parse, so parsing is paid only when this rule is
        // evaluated.
        return ((PackageMetadata) request.lazyRequest.getValue()).getType();
    }
}
