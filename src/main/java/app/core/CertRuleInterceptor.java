/*
 * Runs one policy rule for CertRequestInvoker and records the outcome on the AppEvent it is
 * invoked with. It returns the rule's ErrorResult.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CertRuleInterceptor extends Lambda implements Function1 {
    public final PolicyRule rule;

    public CertRuleInterceptor(PolicyRule policyRule, CertRequest certRequest) {
        super(1);
        this.rule = policyRule;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            AppEvent appEvent = (AppEvent) obj;
            ErrorResult evaluate = this.rule.evaluate();
            Object obj2 = evaluate.extras.get("extraInfo");
            // The rule's "extraInfo" extra is attached only when it is a mutable map; any other
            // value, or none, sets the event's extra map to null.
            if (!TypeCastsKt.isMutableMap(obj2)) {
                obj2 = null;
            }
            appEvent.extraMap = (Map) obj2;
            // With the level set to WARNING here, a non-zero code marks the event WARN and
            // attaches a new Throwable capturing the current stack, keeping code and message
            // unchanged.
            if (evaluate.code != 0) {
                boolean policyGranted = PolicyState.policyGranted;
                LogLevel logLevel = LogLevel.WARNING;
                switch (logLevel) {
                    case IGNORE:
                        appEvent.level = EventLevel.INFO;
                        evaluate.code = 0;
                        evaluate.message = "";
                        break;
                    case WARNING:
                        appEvent.level = EventLevel.WARN;
                        appEvent.throwable = new Throwable();
                        break;
                    case ERROR:
                        throw new PdpException(evaluate.code, evaluate.message);
                    default:
                        break;
                }
            }
            appEvent.status = evaluate.code;
            appEvent.message = evaluate.message;
            return evaluate;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions raised by Kotlin code without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
