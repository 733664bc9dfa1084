// Stand-in for ByteDance Helios' cost reporter (the Helios SDK is not in this build): the microseconds a monitor step
// took are logged.
package X;

import android.util.Log;

public final class CostReporter {
    private CostReporter() {
    }

    public static void report(String name, long costMicros) {
        Log.d("Helios-Cost", name + " " + costMicros + "us");
    }
}
