package app.core;

import android.content.Context;

import com.google.android.play.core.splitcompat.MiniDynamicFeatureManager;

import java.util.Collections;
import java.util.Set;

/**
 * The dynamic-feature manager for a context. No feature splits are installed in this build (see
 * MiniDynamicFeatureManager), so the installed set is empty.
 */
public final class DynamicFeatureManagerFactory {
    private DynamicFeatureManagerFactory() {
    }

    public static Manager create(Context context) {
        return new Manager();
    }

    public static final class Manager {
        public Set<String> getInstalledModuleNames() {
            return MiniDynamicFeatureManager.L.L() ? Collections.singleton("df_core") : Collections.<String>emptySet();
        }
    }
}
