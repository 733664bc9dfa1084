/*
 * Validation rule that checks an HTTP request's keys at one location against an allowed list.
 * evaluate wraps evaluateKeySubset so that any thrown error becomes Undefined instead of escaping.
 * evaluateKeySubset reads the allowed strings and a location code from the rule's entries through
 * the ValueReader. It then picks the ParamLocation with that code, collects the key names for it
 * from the request data, and runs the subset test. Only a completed subset test gives True or
 * False; every input that cannot be resolved gives Undefined.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ttp.orbu.sdk.requestvalidator.Request;

/**
 * True when every key at the configured location appears in the rule's string list.
 */
public final class FieldKeySubsetCheckRule extends RuleDefinition {

    /**
     * Tags the rule as MatchFieldKeySubset and stores the entries that evaluateKeySubset later
     * reads by index.
     */
    public FieldKeySubsetCheckRule(List<UnsignedInt> list) {
        super(RuleType.MatchFieldKeySubset, list);
    }

    @Override
    public CompareResult evaluate(ValueReader eventSink, ValidationRequestContext requestContext) {
        Object obj;
        try {
            obj = this.evaluateKeySubset(eventSink, requestContext);
        } catch (Throwable e) {
            // The failure is boxed so that the single check below handles both the normal and the
            // failing outcome.
            obj = new FailureResult2(e);
        }
        // Any exception during evaluation becomes Undefined instead of propagating.
        return (CompareResult) (ResultBox.exceptionOf(obj) != null ? CompareResult.Undefined : obj);
    }

    private CompareResult evaluateKeySubset(ValueReader eventSink, ValidationRequestContext requestContext) {
        // Entry 2 points to the allowed keys and entry 1 to the location code, so at least three
        // entries are needed.
        List<String> list = this.readStrings(eventSink, this.entries.get(2).value);
        // A null allowed list, for example when entry 2 cannot be read as strings, gives
        // Undefined.
        if (list != null) {
            Integer n = this.readInt(eventSink, this.entries.get(1).value);
            ParamLocation parameterLocation = null;
            // Linear scan; the first ParamLocation whose code equals n is used.
            for (ParamLocation location : ParamLocation.values()) {
                // A missing or unknown code leaves the location null, which yields Undefined.
                if (n == null || location.code != n.intValue()) {
                    continue;
                }
                parameterLocation = location;
                break;
            }
            if (parameterLocation != null) {
                Request request = requestContext.request;
                // The cast to Request.Http happens only after this check, so it cannot fail here.
                if (request instanceof Request.Http) {
                    Set keys;
                    // Only URL_QUERY and HEADER_COOKIE collect keys; either case turns a null map
                    // into null keys, which the step below replaces.
                    switch (parameterLocation) {
                        case URL_QUERY: {
                            Map<String, List<String>> map = ((HttpRequestData) ((Request.Http) request).request.getValue()).getHeaders();
                            keys = map != null ? map.keySet() : null;
                            break;
                        }
                        case HEADER_COOKIE: {
                            Map<String, List<String>> map = CookieParser.parseCookies(((HttpRequestData) ((Request.Http) request).request.getValue()).getParams());
                            keys = map != null ? map.keySet() : null;
                            break;
                        }
                        default: {
                            // Other locations throw here, and evaluate turns that into Undefined.
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }
                    // A missing map counts as having no keys
                    if (keys == null) {
                        keys = EmptyKeySet.INSTANCE;
                    }
                    // Subset test, e.g. allowed {a,b,c} and keys {a,b} give True; an unlisted key
                    // gives False; no keys give True.
                    return ListUtils4.toSet(list).containsAll(keys) ? CompareResult.True : CompareResult.False;
                }
                // Requests that are not HTTP give Undefined.
                return CompareResult.Undefined;
            }
            return CompareResult.Undefined;
        }
        return CompareResult.Undefined;
    }
}
