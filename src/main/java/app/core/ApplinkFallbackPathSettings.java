/*
 * Ties the settings key named in the annotation to a default ApplinkFallbackPathConfig, built here
 * from false and null.
 */
package app.core;

import com.bytedance.ies.abmock.settings.SettingsKey;
import com.ss.android.ugc.aweme.exp.ApplinkFallbackPathConfig;

@SettingsKey("applink_fallback_path_policy")
public final class ApplinkFallbackPathSettings {

    public static final ApplinkFallbackPathConfig DEFAULT = new ApplinkFallbackPathConfig(false, null);

}
