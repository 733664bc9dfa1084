/*
 * Plain holder for two nullable parts, navigation and bridge, filled in by whoever builds the hook
 * configuration.
 */
package X;

import com.bytedance.pumbaa.hybrid.base.BridgeConfig;
import com.bytedance.pumbaa.hybrid.base.NavigationConfig;

/**
 * Hook configuration of the RASP service: its navigation and bridge parts say whether RASP runs.
 */
public final class HookConfig {
    public NavigationConfig navigationConfig;
    public BridgeConfig bridgeConfig;
}
