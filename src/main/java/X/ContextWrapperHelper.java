/*
 * Keeps an activity's resources in the application context's locale, by one of two routes. wrap
 * returns a new context built from a copied configuration, while updateConfiguration changes the
 * existing resources in place. Both get the target locale from appLocale, and both do nothing when
 * it already matches the first locale in use.
 */
package X;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app's display locale to an activity's context. The app locale is the one the
 * application context was configured with (the build stores no separate in-app language).
 */
public final class ContextWrapperHelper {
    private ContextWrapperHelper() {
    }

    static Locale appLocale(Context context) {
        // Falls back to the given context itself when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Takes the first entry of the configured locale list; getLocales needs API level 24.
        return app.getResources().getConfiguration().getLocales().get(0);
    }

    public static Context wrap(Context context) {
        Locale locale = appLocale(context);
        // The copy leaves the original context's resources untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Example: app locale de-DE and a context already in de-DE return the same context, so no
        // new resources are created.
        if (locale == null || locale.equals(configuration.getLocales().get(0))) {
            return context;
        }
        configuration.setLocale(locale);
        // The new context carries the changed configuration, and the original context keeps its
        // own.
        return context.createConfigurationContext(configuration);
    }

    /** Re-applies the app locale to the activity's resources after a configuration change. */
    public static void refresh(Activity activity) {
        updateConfiguration(activity);
    }

    /** Re-applies the app locale to the context's resources after a configuration change. */
    @SuppressWarnings("deprecation")
    public static void updateConfiguration(Context context) {
        Locale locale = appLocale(context);
        // This is the live configuration object, not a copy, so setLocale below changes it before
        // it is pushed back.
        Configuration configuration = context.getResources().getConfiguration();
        if (locale != null && !locale.equals(configuration.getLocales().get(0))) {
            configuration.setLocale(locale);
            // Pushes the changed configuration, together with the current display metrics, into
            // the existing resources object.
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }
}
