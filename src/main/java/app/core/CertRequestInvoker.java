/*
 * Evaluates every cached policy rule for a certificate request and folds the outcomes into one
 * ErrorResult. When called with an AppEvent, it looks up the rule array for the request's name and
 * cert type. It runs each rule through PolicyGuard.runGuarded inside a CertRuleInterceptor and
 * merges each rule's "certConfig" JSON into the combined result. A PdpException caught here is
 * rethrown, while any other failure is reported as an "InnerError" event and becomes a code -1
 * result. The final code and message are copied onto the AppEvent.
 */
package app.core;

import com.bytedance.bpea.basics.Cert;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import kotlin.jvm.internal.Lambda;

public final class CertRequestInvoker extends Lambda implements Function1 {
    /**
     * Request whose name and cert type select the rules; it is also handed to each rule wrapper,
     * to the error event and to PolicyGuard.check.
     */
    public final CertRequest certInfo;
    /**
     * Optional callback for the final result; when null, PolicyGuard.check receives null instead
     * of a deferred action.
     */
    public final Function1<ErrorResult, Object> resultHandler;

    public CertRequestInvoker(CertRequest certRequest, Function1<? super ErrorResult, ? extends Object> function1) {
        super(1);
        this.certInfo = certRequest;
        this.resultHandler = (Function1<ErrorResult, Object>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            ErrorResult errorResult;
            String message;
            AppEvent appEvent = (AppEvent) obj;
            try {
                // the checked exception caught below is thrown from Kotlin code that javac cannot see
                if (false) {
                    throw (PdpException) null;
                }
                System.nanoTime();
                // Rules are looked up by name plus cert type first, then by name alone: a request
                // named N with cert type T tries (N, T), and if nothing is stored there, (N,
                // null). A null cert makes both lookups use (N, null).
                Map tryRules = DecisionCache.tryRules;
                Cert cert = this.certInfo.cert;
                PolicyRule[] policyRuleArr = (PolicyRule[]) tryRules.get(new PolicyKey(this.certInfo.name, cert != null ? cert.certType() : null));
                if (policyRuleArr == null) {
                    policyRuleArr = (PolicyRule[]) tryRules.get(new PolicyKey(this.certInfo.name, null));
                }
                if (PolicyState.policyGranted) {
                    System.nanoTime();
                }
                // The combined result starts at code 0 with no message. On this path rule codes
                // are never copied into it, only their certConfig extras.
                ErrorResult errorResult2 = new ErrorResult(0, null, 7);
                if (policyRuleArr != null) {
                    if (PolicyState.policyGranted) {
                        Arrays.toString(policyRuleArr);
                    }
                    int length = policyRuleArr.length;
                    for (int i = 0; i < length; i++) {
                        PolicyRule policyRule;
                        try {
                            policyRule = policyRuleArr[i];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.getMessage();
                            throw new NoSuchElementException("");
                        }
                        ErrorResult errorResult3 = (ErrorResult) PolicyGuard.runGuarded(this.certInfo, policyRule.name(), PolicyGuard.guard, new CertRuleInterceptor(policyRule, this.certInfo));
                        // The first rule that supplies a certConfig JSONObject has it stored as
                        // the combined config, and later ones write their keys into it, so the
                        // later value wins on a clash. For example, {"a":1} then {"a":2,"b":3}
                        // gives {"a":2,"b":3}. Values that aren't a JSONObject are ignored.
                        Object obj2 = errorResult3.extras.get("certConfig");
                        if (obj2 instanceof JSONObject) {
                            Object obj3 = errorResult2.extras.get("certConfig");
                            JSONObject jSONObject = obj3 instanceof JSONObject ? (JSONObject) obj3 : null;
                            if (jSONObject != null) {
                                Iterator<String> keys = ((JSONObject) obj2).keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    jSONObject.put(next, ((JSONObject) obj2).get(next));
                                }
                            } else {
                                errorResult2.extras.put("certConfig", (JSONObject) obj2);
                            }
                        }
                    }
                    if (PolicyState.policyGranted) {
                        errorResult2.toString();
                    }
                }
                errorResult = errorResult2;
            } catch (PdpException e2) {
                if (PolicyState.policyGranted) {
                    e2.printStackTrace();
                }
                throw e2;
            } catch (Throwable th) {
                AppEvent errorEvent = ScopeFactory.create(this.certInfo, "InnerError");
                errorEvent.level = EventLevel.WARN;
                errorEvent.status = -1;
                errorEvent.message = "inner error:" + th.getLocalizedMessage();
                errorEvent.throwable = th;
                EventBus3.dispatch(errorEvent);
                // The message is read back from the event after dispatch. If it is null there, the
                // throwable's message is used, and if that is null too, the result gets an empty
                // string.
                String message2 = errorEvent.message;
                if (message2 == null && (message2 = th.getLocalizedMessage()) == null) {
                    message = "";
                } else {
                    message = message2;
                }
                errorResult = new ErrorResult(-1, message, 4);
            }
            // The event timer is stopped on both the normal and the InnerError paths, but not when
            // a PdpException leaves the method.
            appEvent.timing.stop();
            CertRequest certRequest = this.certInfo;
            Function1<ErrorResult, Object> function1 = this.resultHandler;
            // The handler, when present, is bound to this exact result; the value returned by
            // PolicyGuard.check is kept on the result as deferred.
            errorResult.deferred = function1 == null ? PolicyGuard.check(certRequest, null) : PolicyGuard.check(certRequest, new DeferredCertResult(function1, errorResult));
            appEvent.status = errorResult.code;
            appEvent.message = errorResult.message;
            return errorResult;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions raised by Kotlin code without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
