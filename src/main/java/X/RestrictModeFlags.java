/*
 * enabled is computed from the setting on the first getValue and defaults to false; Kotlin's
 * default lazy is synchronized, so concurrent first reads compute it once.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether the restricted (teen) mode feature is on, from the lite_enable_restricted_mode setting; off
 * while it is unset. Read once.
 */
public final class RestrictModeFlags {
    public static final Lazy<Boolean> enabled = LazyKt.lazy(
            () -> SettingsManager.getInstance().getValue("lite_enable_restricted_mode", Boolean.class, false));

    private RestrictModeFlags() {
    }
}
