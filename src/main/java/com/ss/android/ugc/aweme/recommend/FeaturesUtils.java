/*
 * Gives lazy access to a network configuration object and lists network types with numeric codes.
 */
package com.ss.android.ugc.aweme.recommend;

import common.KeyProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import common.NetworkConfig;

public final class FeaturesUtils {
    public static boolean enabled;
    /**
     * The configuration is built on the first getValue call and the same object is returned on
     * later calls.
     */
    public static final Lazy networkConfigLazy = LazyKt.lazy(KeyProvider.getKey(70));

    public static NetworkConfig getNetworkConfig() {
        return (NetworkConfig) networkConfigLazy.getValue();
    }

    public enum NetworkType {
        UNKNOWN(-1),
        WIFI(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        MOBILE_4G(4),
        MOBILE_5G(5);

        private NetworkType(int value) {
        }
    }
}
