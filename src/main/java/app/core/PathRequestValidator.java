/*
 * Request check of type PathCheck. For HTTP requests it selects, as the value to check, the path
 * from the lazily parsed request metadata.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class PathRequestValidator extends AbstractRequestCheck {
    public PathRequestValidator(List<RuleOperand> list) {
        super(RuleType.PathCheck, list);
    }

    @Override
    public final Object selectValue(ValueReader eventSink5, Request.Http http) {
        return ((PackageMetadata) http.lazyRequest.getValue()).getPath();
    }
}
