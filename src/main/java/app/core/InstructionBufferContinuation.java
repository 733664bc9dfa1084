/*
 * Fetches a session from the timeSource repository of a FrameReader and returns it as the result
 * of a two-argument suspend lambda. invokeSuspend is a resumable state machine: label 0 starts the
 * call, and label 1 takes the value delivered on resume.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.requestvalidator.InstructionBufferImpl$get$1$1", f = "InstructionBufferImpl.kt", l = 86, m = "invokeSuspend")
public final class InstructionBufferContinuation extends BaseContinuationImpl implements Function2 {

    /**
     * Resume point: 0 before getSession is called, 1 after it. Any other value makes invokeSuspend
     * throw IllegalStateException.
     */
    public int label;

    public final FrameReader instructionBuffer;

    public InstructionBufferContinuation(FrameReader instructionBufferImpl, Continuation<? super InstructionBufferContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.instructionBuffer = instructionBufferImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance that shares the same FrameReader. The first argument
        // is not stored.
        return (Continuation<Unit>) (Continuation) new InstructionBufferContinuation(this.instructionBuffer, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object completion) {
        return ((InstructionBufferContinuation) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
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
            return obj;
        }
        ResultUtils.throwOnFailure(obj);
        SessionRepository sessionRepository = this.instructionBuffer.timeSource;
        // The label is set before the call, so a resume after suspension enters the label-1 branch
        // and returns the delivered session instead of asking again.
        this.label = 1;
        session = sessionRepository.getSession(this);
        // COROUTINE_SUSPENDED is passed up so the caller also suspends. Any other value is the
        // session itself.
        return session == coroutineSingletons ? coroutineSingletons : session;
    }
}
