/*
 * Decides experiment membership from one string setting: getGroup reads it with "default" as
 * fallback, and isEnabled counts any other non-empty group as enrolled.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * The sandbox rules experiment, setting "sandbox_rules_experiment_group" ("default" = not in the experiment).
 */
public final class SandboxRulesExperiment {
    public static String getGroup() {
        String group = SettingsManager.getInstance().getValue("sandbox_rules_experiment_group", String.class, "default");
        // A null from settings also becomes "default", so getGroup never returns null.
        return group == null ? "default" : group;
    }

    public static boolean isEnabled() {
        String group = getGroup();
        return !TextUtils.isEmpty(group) && !"default".equals(group);
    }
}
