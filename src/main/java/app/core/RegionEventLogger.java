/*
 * Lets Kotlin code call a two-argument function that forwards each event name and its JSON
 * parameters unchanged to AppLog.onEventV3, then returns Unit.
 */
package app.core;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The region SDK's events go to the app's event log (AppLog v3). */
public final class RegionEventLogger implements Function2<String, JSONObject, Unit> {
    @Override
    public Unit invoke(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
        return Unit.INSTANCE;
    }
}
