// Stand-in for ByteDance Helios' cost recorder task (the Helios SDK is not in this build): Helios' monitor would record
// the intercept's cost with its event; no monitor is present, so nothing is recorded.
package X;

import kotlin.jvm.internal.Ref;

public final class CostRunnable implements Runnable {
    public final Ref.LongRef cost;
    public final InterceptResult result;

    public CostRunnable(Ref.LongRef cost, InterceptResult result) {
        this.cost = cost;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
