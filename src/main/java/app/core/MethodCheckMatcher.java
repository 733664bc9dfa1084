/*
 * MethodCheck request check whose HTTP value is the request's method, read from the Http request
 * without loading its metadata.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class MethodCheckMatcher extends AbstractRequestCheck {
    public MethodCheckMatcher(List<UnsignedInt> list) {
        super(RuleType.MethodCheck, list);
    }

    @Override
    public Object fetchHttp(ValueReader sink, Request.Http http) {
        return http.getMethod();
    }
}
