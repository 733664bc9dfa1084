/*
 * Keeps the suspended state of TTPOrbuNetworkCaller.getSampleBufferEventOldV17 in int and Object
 * fields; invokeSuspend saves the delivered result, sets bit 31 of the flags and calls the method
 * again.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

/**
 * Continuation for [TTPOrbuNetworkCaller.getSampleBufferEventOldV17].
 */
public final class GetSampleBufferEventOldV17Continuation extends ContinuationImpl {
    public int savedA;
    public int continuationFlags;
    public final TTPOrbuNetworkCaller caller;
    public Object savedB;
    public Object savedResult;
    public Object savedC;
    public Object savedD;
    public Object savedE;
    public Object savedF;
    public Object savedG;
    public Object savedH;
    public Object savedI;

    public GetSampleBufferEventOldV17Continuation(TTPOrbuNetworkCaller caller, Continuation<? super GetSampleBufferEventOldV17Continuation> continuation) {
        super(continuation);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // OR with Integer.MIN_VALUE leaves the low 31 bits intact, e.g. flags of 3 become
        // -2147483645.
        this.continuationFlags |= Integer.MIN_VALUE;
        // Both int arguments are 0 and all six Object arguments are null; the call's state travels
        // in this continuation.
        return this.caller.getSampleBufferEventOldV17(0, 0, null, null, null, null, null, null, this);
    }
}
