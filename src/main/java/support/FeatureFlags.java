/*
 * Both switches are Lazy values built already initialized, so reading them computes nothing and
 * always gives false.
 */
package support;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The lite editor's encoder switches: try HEVC (after a one-time encode/decode test), or else AVC.
 * No local or server setting names them in this app, so each holds its default: off.
 */
public final class FeatureFlags {
    public static final Lazy<Boolean> hevcEnableSwitch = LazyKt.lazyOf(Boolean.FALSE);
    public static final Lazy<Boolean> avcEnableSwitch = LazyKt.lazyOf(Boolean.FALSE);

    private FeatureFlags() {
    }
}
