/*
 * Callable that, on each call, logs the stored JSON parameters as the first_feed_show_time_v3
 * event through AppLogNewUtils.onEventV3 and returns null. The type parameter V is not used.
 */
package app.core;

import com.ss.android.common.lib.AppLogNewUtils;

import java.util.concurrent.Callable;

import org.json.JSONObject;

// task for event first_feed_show_time_v3
public final class FirstFeedShowTimeTask<V> implements Callable {
    public final JSONObject params;

    public FirstFeedShowTimeTask(JSONObject params) {
        this.params = params;
    }

    @Override
    public final Object call() {
        AppLogNewUtils.onEventV3("first_feed_show_time_v3", params);
        return null;
    }
}
