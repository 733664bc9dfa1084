package X;

import com.bytedance.ies.abmock.SettingsManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether the restricted (teen) mode feature is on, from the restrict_mode_enabled setting; off
 * while it is unset. Read once.
 */
public final class RestrictModeFlags {
    public static final Lazy<Boolean> enabled = LazyKt.lazy(
            () -> SettingsManager.getInstance().getValue("restrict_mode_enabled", Boolean.class, false));

    private RestrictModeFlags() {
    }
}
