/*
 * Decides trace sampling from the traceparent header. It returns true only when the low bit of the
 * header's last dash-separated hex field is set, and false for a null object or an empty header.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

public final class TraceSamplingChecker implements TraceSampler {

    @Override
    public final boolean isSampled(JSONObject traceHeaders) {
        if (traceHeaders != null) {
            String traceparent = traceHeaders.optString("traceparent");
            if (TextUtils.isEmpty(traceparent)) return false;
            String[] split = traceparent.split("-");
            if (split.length > 0) {
                // For example, a header ending in -01 parses to 1 and is sampled, while -00 gives
                // 0. A non-hex last field throws NumberFormatException.
                int last = Integer.parseInt(split[split.length - 1], 16);
                TraceConfig.getInstance();
                return (last & 1) > 0;
            }
        }
        return false;
    }
}
