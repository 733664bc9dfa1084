/*
 * Forwards user properties and events to an AppMeasurementSdk under the "fcm" origin, after
 * checking the sets held in AnalyticsFilters. Nothing is sent while "fcm" is a blocked origin or
 * while the event name is blocked. Events named "_cmp" are checked a second time and gain a "_cis"
 * string parameter before they go out; other events pass through as given.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsEventLogger implements AnalyticsSink {
    public static volatile AnalyticsEventLogger instance;
    public final AppMeasurementSdk sdk;

    public AnalyticsEventLogger(AppMeasurementSdk appMeasurementSdk) {
        Preconditions2.checkNotNull(appMeasurementSdk);
        this.sdk = appMeasurementSdk;
        new ConcurrentHashMap();
    }

    @Override
    public final void setUserProperty(Object obj) {
        if (AnalyticsFilters.blockedOrigins.contains("fcm")) {
            return;
        }
        this.sdk.setUserProperty("fcm", "_ln", obj);
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        if (AnalyticsFilters.blockedOrigins.contains("fcm")) {
            return;
        }
        if (!AnalyticsFilters.blockedEvents.contains(name)) {
            // events that carry any blocked parameter are dropped
            Iterator iterator = AnalyticsFilters.blockedParams.iterator();
            // The do-while runs one containsKey check per blocked parameter. The send block is
            // reached only after the iterator runs out with no match, so an empty blocked set
            // sends the event at once.
            do {
                if (!iterator.hasNext()) {
                    if ("_cmp".equals(name)) {
                        if (!AnalyticsFilters.blockedOrigins.contains("fcm")) {
                            Iterator iterator1 = AnalyticsFilters.blockedParams.iterator();
                            do {
                                if (!iterator1.hasNext()) {
                                    // This writes into the caller's Bundle, so the added key is
                                    // still there for the caller after the call.
                                    params.putString("_cis", "fcm_integration");
                                    this.sdk.logEvent("fcm", name, params);
                                    return;
                                }
                            } while (!params.containsKey((String) iterator1.next()));
                        }
                        return;
                    }
                    this.sdk.logEvent("fcm", name, params);
                    return;
                }
            } while (!params.containsKey((String) iterator.next()));
        }
    }
}
