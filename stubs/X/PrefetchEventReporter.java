// Stand-in for Spark's prefetch event reporter (the Spark container and its monitor are not in this build): each event
// is logged with its container, url, detail and value.
package X;

import android.util.Log;

public final class PrefetchEventReporter {
    private PrefetchEventReporter() {
    }

    public static void reportEvent(String containerId, String eventName, String event, Object extra, String url,
                                   String bizTag, String detail, String value, int defaultsMask) {
        Log.i("SparkPrefetch", eventName + " " + event + " container=" + containerId + " url=" + url + " biz=" + bizTag
                + " detail=" + detail + " value=" + value);
    }
}
