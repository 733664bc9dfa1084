/*
 * On each invoke, reads the "mini_uninstall_retention_disabled_mini_lite" boolean from
 * SettingsManager, with false as the default, and returns it boxed.
 */
package app.core;

import com.bytedance.ies.abmock.SettingsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UninstallRetentionDisabledFlag extends Lambda implements Function0 {
    public UninstallRetentionDisabledFlag() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SettingsManager.getInstance().getBoolean("mini_uninstall_retention_disabled_mini_lite", false);
    }
}
