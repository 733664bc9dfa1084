/*
 * Fetches the current session for HasPropertyRule through its valueMatcher repository and returns
 * it as the lambda's result. There are two states. Label 0 calls getSession and returns the
 * session at once if it is already available. Label 1 receives the session on resumption after a
 * suspension. The rule is captured at construction and reused by each new instance.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Loads the current session for a has-property instruction.
 */
@DebugMetadata(c = "ttp.orbu.sdk.app.domain.runtime.instruction.HasPropertyInstruction$run$user$1$1", f = "HasPropertyInstruction.kt", l = {33}, m = "invokeSuspend")
public final class HasPropertyCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final HasPropertyRule instruction;

    public HasPropertyCoroutine(HasPropertyRule hasPropertyRule, Continuation<? super HasPropertyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.instruction = hasPropertyRule;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HasPropertyCoroutine(this.instruction, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A new instance runs each time, so no label state carries over between calls; p1 is
        // ignored.
        return new HasPropertyCoroutine(this.instruction, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // valueMatcher is the rule's SessionRepository, not a matcher object.
                SessionRepository sessionRepository = this.instruction.valueMatcher;
                // Must be set before getSession so that a suspension resumes into case 1.
                this.label = 1;
                Object orbuSession = sessionRepository.getSession(this);
                if (orbuSession == $result2) {
                    return $result2;
                }
                // On the non-suspending path the session becomes the return value directly.
                $result = orbuSession;
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("");
        }
        // The same value is returned on both paths, including a null session if getSession yields
        // one.
        return $result;
    }
}
