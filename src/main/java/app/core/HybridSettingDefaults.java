/*
 * Serves fixed hybrid-monitor settings. Bid info, status codes and whitelist are created lazily on
 * first read, and the same objects are returned on later calls, so changes a caller makes to them
 * persist in this provider. Rules, by contrast, come back as a new empty list on each call, and
 * the init config is null.
 */
package app.core;

import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo;
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Settings provider returning empty defaults: an empty bid info, no rules,
 * no status codes and an empty whitelist. It has no init config.
 */
public final class HybridSettingDefaults implements HybridSettingProvider {

    public static volatile HybridSettingDefaults instance;

    public BidInfo bidInfo;
    public Map<String, Integer> statusCodes;
    public Set<String> whitelist;

    @Override
    public BidInfo getBidInfo() {
        if (bidInfo == null) {
            bidInfo = new BidInfo();
        }
        return bidInfo;
    }

    @Override
    public List<PatternEntry> getRules() {
        // A new list on each call, so additions by a caller are not kept.
        return new ArrayList<>();
    }

    @Override
    public Map<String, Integer> getStatusCodes() {
        if (statusCodes == null) {
            statusCodes = new HashMap<>();
        }
        return statusCodes;
    }

    @Override
    public HybridSettingInitConfig getInitConfig() {
        return null;
    }

    @Override
    public Set<String> getWhitelist() {
        if (whitelist == null) {
            whitelist = new HashSet<>();
        }
        return whitelist;
    }
}
