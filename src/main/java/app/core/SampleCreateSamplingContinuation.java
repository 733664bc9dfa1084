/*
 * Holds the suspended state of EventRecorder.recordEvent across its suspension points, with seven
 * saved slots for locals. When resumed, invokeSuspend stores the delivered value, sets the sign
 * bit of resumeState to flag the resumption, and re-enters recordEvent with this frame.
 */
package app.core;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.orbucode.instructions.SampleInstruction",
        f = "SampleInstruction.kt",
        l = {93, 110, 111},
        m = "createSampling"
)
public final class SampleCreateSamplingContinuation extends InterceptedContinuation {
    public final EventRecorder owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object savedThird;

    public Object savedFourth;

    public Object savedFifth;

    public Object savedSixth;

    public Object savedSeventh;

    public Object value;

    public int resumeState;

    public SampleCreateSamplingContinuation(EventRecorder owner, Continuation<? super SampleCreateSamplingContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.recordEvent(null, null, this);
    }
}
