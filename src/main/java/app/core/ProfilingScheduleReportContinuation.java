/*
 * Holds the suspended state of PerfTimingReporter.scheduleReport, with one saved slot for a local.
 * On resumption it stores the value, flags the resumption in the sign bit of resumeState, and
 * re-enters scheduleReport with this frame.
 */
package app.core;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.utils.ProfilingPerfUtils",
        f = "ProfilingPerfUtils.kt",
        l = {117, 122},
        m = "scheduleReport"
)
public final class ProfilingScheduleReportContinuation extends InterceptedContinuation {
    public final PerfTimingReporter owner;

    public Object savedFirst;

    public Object value;

    public int resumeState;

    public ProfilingScheduleReportContinuation(PerfTimingReporter owner, Continuation<? super ProfilingScheduleReportContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.scheduleReport(this);
    }
}
