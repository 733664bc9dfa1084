/*
 * Decides whether the request's version value matches any of the values an instruction yields for
 * a rule, returning CompareResult.True, False or Undefined. The instruction supplies the candidate
 * list and its checker does the matching. Version is read from the lazily loaded metadata of Http
 * and WebRouter requests. A missing list, another request type, a missing version and any thrown
 * error all give Undefined, so callers never see an exception.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ttp.orbu.sdk.requestvalidator.Request;
import kotlin.jvm.internal.Lambda;

public final class CheckHostAllowedTask extends Lambda implements Function0 {
    public final HostCidrCheckInstruction matcher;

    public final ValueReader rule;

    public final ValidationRequestContext context;

    public CheckHostAllowedTask(HostCidrCheckInstruction matcher, ValueReader rule, ValidationRequestContext context) {
        super(0);
        this.matcher = matcher;
        this.rule = rule;
        this.context = context;
    }

    @Override
    public Object invoke() {
        HostCidrCheckInstruction instruction = this.matcher;
        ValueReader rule = this.rule;
        ValidationRequestContext context = this.context;
        Object obj;
        l1: {
            try {
                // A null list means the rule has no values to compare against, which yields
                // Undefined below.
                List<String> list = instruction.values(rule);
                if (list != null) {
                    Request request = context.request;
                    l2: {
                        String requestValue;
                        if (request instanceof Request.Http) {
                            requestValue = ((PackageMetadata) ((Request.Http) request).lazyRequest.getValue()).getVersion();
                        } else if (!(request instanceof Request.WebRouter)) {
                            // Request types other than Http and WebRouter have no version to
                            // compare and fall through to Undefined.
                            break l2;
                        } else {
                            requestValue = ((PackageMetadata) ((Request.WebRouter) request).lazyRouter.getValue()).getVersion();
                        }

                        // A null version cannot match anything, so it also ends in Undefined
                        // rather than False.
                        if (requestValue != null) {
                            Iterator<String> iterator = list.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    obj = CompareResult.False;
                                    break;
                                }

                                String item = iterator.next();
                                // The first candidate the checker accepts ends the loop; with
                                // candidates ["a", "b"] and a version the checker matches to "b",
                                // the result is True after two checks, and False if neither
                                // matches.
                                if (instruction.checker.matches(requestValue, item)) {
                                    obj = CompareResult.True;
                                    break;
                                }
                            }

                            if (obj != null) {
                                break l1;
                            }
                        }
                    }

                    obj = CompareResult.Undefined;
                    if (obj == null) {
                        obj = CompareResult.Undefined;
                    }
                } else {
                    obj = CompareResult.Undefined;
                }
            } catch (Throwable e) {
                // Errors from reading values, loading metadata or matching are held as a failure
                // value instead of being thrown.
                obj = new CoroutineFailure(e);
            }
        }

        // A held failure is turned into Undefined; any other result is returned as computed.
        return ResultException.exceptionOf(obj) != null ? CompareResult.Undefined : obj;
    }
}
