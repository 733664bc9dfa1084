/*
 * Wraps a context so the Play Core split-install manager can list the feature modules installed
 * for it.
 */
package app.core;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import java.util.Set;

/**
 * The dynamic-feature manager for a context: the names of the installed feature modules.
 */
public final class DynamicFeatureManagerFactory {
    private DynamicFeatureManagerFactory() {
    }

    /**
     * Returns a fresh Manager on every call; nothing is cached between calls.
     */
    public static Manager create(Context context) {
        return new Manager(context);
    }

    public static final class Manager {
        private final Context context;

        Manager(Context context) {
            this.context = context;
        }

        public Set<String> getInstalledModuleNames() {
            // Creates a new SplitInstallManager on each call and returns the module names it
            // reports as installed.
            return SplitInstallManagerFactory.create(context).getInstalledModules();
        }
    }
}
