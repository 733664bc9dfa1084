/*
 * Base for rules that take a typed value from an incoming request and compare it with a value the
 * reader emits. evaluate picks fetchHttp, which subclasses must supply, or fetchWebRouter, based
 * on the request kind. A null fetched value returns Undefined before anything is emitted. Any
 * other request kind is also Undefined.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public abstract class AbstractRequestCheck<T> extends HashCashChallenge {
    public AbstractRequestCheck(RuleType type, List<UnsignedInt> list) {
        super(type, list);
    }

    /**
     * By default this returns null, so WebRouter requests evaluate to Undefined unless a subclass
     * overrides it.
     */
    public T fetchWebRouter(ValueReader v, Request.WebRouter router) {
        return null;
    }

    @Override
    public CompareResult evaluate(ValueReader v, ValidationRequestContext k) {
        Request request = k.request;
        if (request instanceof Request.Http) {
            T value = fetchHttp(v, (Request.Http) request);
            if (value == null) return CompareResult.Undefined;
            Object emitted = v.emit(getKey(), type, nonceData.getNonce());
            return nonceData.compare(value, emitted);
        } else if (request instanceof Request.WebRouter) {
            T value = fetchWebRouter(v, (Request.WebRouter) request);
            if (value == null) return CompareResult.Undefined;
            Object emitted = v.emit(getKey(), type, nonceData.getNonce());
            return nonceData.compare(value, emitted);
        }
        return CompareResult.Undefined;
    }

    public abstract T fetchHttp(ValueReader v, Request.Http http);
}
