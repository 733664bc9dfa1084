/*
 * Calling FirebaseAnalytics.getInstance creates the analytics singleton; the returned instance is
 * not kept.
 */
package X;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Starts the analytics SDK for the application.
 */
public final class AnalyticsInitializer {
    private AnalyticsInitializer() {
    }

    public static void init(Application application) {
        FirebaseAnalytics.getInstance(application);
    }
}
