/*
 * Interface that supplies setting inputs: the init config, a whitelist of strings, integer status
 * codes keyed by string, bid info and a list of pattern rules.
 */
package app.core;

import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo;
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SettingConfigProvider {
    HybridSettingInitConfig getInitConfig();

    Set<String> getWhitelist();

    Map<String, Integer> getStatusCodes();

    BidInfo getBidInfo();

    List<PatternEntry> getRules();
}
