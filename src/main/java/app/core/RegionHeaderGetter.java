/*
 * Supplies the header as a Kotlin no-argument function: each invoke calls AppLog.getHeaderCopy()
 * again and keeps nothing between calls.
 */
package app.core;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

/** The region SDK monitor's header: a copy of the app-log header. */
public final class RegionHeaderGetter implements Function0<JSONObject> {
    @Override
    public JSONObject invoke() {
        return AppLog.getHeaderCopy();
    }
}
