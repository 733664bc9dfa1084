/*
 * Fetches a session from the tokenSource repository of a TokenPropertyCheckRule and hands it back
 * as the result of a two-argument suspend lambda. label marks whether getSession has already been
 * started, so a resumed run returns the delivered value instead of fetching again.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.runtime.instruction.PropertyCheckInstruction$run$user$1$1", f = "PropertyCheckInstruction.kt", l = 32, m = "invokeSuspend")
public final class PropertyCheckUserContinuation extends BaseContinuationImpl implements Function2 {

    /**
     * 0 on first entry, 1 once getSession has been called. Anything else throws
     * IllegalStateException.
     */
    public int label;

    public final TokenPropertyCheckRule propertyCheck;

    public PropertyCheckUserContinuation(TokenPropertyCheckRule propertyCheck, Continuation<? super PropertyCheckUserContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.propertyCheck = propertyCheck;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the same rule. The lambda's first argument is not kept.
        return (Continuation<Unit>) (Continuation) new PropertyCheckUserContinuation(this.propertyCheck, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object completion) {
        return ((PropertyCheckUserContinuation) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object session;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("");
            }
            ResultUtils.throwOnFailure(obj);
            // Label 1: obj holds the session delivered on resume. A failure is rethrown, otherwise
            // the session is returned unchanged.
            return obj;
        }
        ResultUtils.throwOnFailure(obj);
        SessionRepository sessionRepository = this.propertyCheck.tokenSource;
        // The label must be set before the call; if the call suspends, the resume would otherwise
        // restart from label 0.
        this.label = 1;
        session = sessionRepository.getSession(this);
        // COROUTINE_SUSPENDED propagates suspension to the caller. Any other value is the session.
        return session == coroutineSingletons ? coroutineSingletons : session;
    }
}
