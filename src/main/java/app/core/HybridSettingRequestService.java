/*
 * Holds remotely fetched hybrid-monitor settings and answers the settings-provider queries from
 * them, falling back to a new BidInfo or empty collections when a part is missing. requestSettings
 * hands a SettingRequestTask to the scheduled executor, either at once or after a configured
 * delay. scheduleUpdate uses a lazily created Timer to run a HybridSettingRetryTask, which calls
 * requestSettings(false), so a timed retry is submitted without the extra delay. The settings
 * field is volatile, so a replaced settings object is visible to readers on other threads.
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
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 混合监控远程配置请求服务。
 */
public final class HybridSettingRequestService implements HybridSettingProvider {

    public final ScheduledExecutorService executor;
    public final HybridSettingInitConfig initConfig;
    public Timer timer;
    public volatile HybridSettingData settings;
    public SettingUpdateListener listener;
    public volatile boolean requesting;
    public volatile boolean initialized;

    /**
     * 构造请求服务。
     *
     * @param config HybridMonitor 初始化配置
     */
    public HybridSettingRequestService(HybridSettingInitConfig config) {
        this.executor = ViewUtils.newScheduledExecutor(1);
        this.initConfig = config;
        // Starting with an empty HybridSettingData gives getStatusCodes and getWhitelist, which
        // read settings without a null check, an object to use before any fetch.
        this.settings = new HybridSettingData();
    }

    @Override
    public BidInfo getBidInfo() {
        if (settings == null || settings.bidInfo == null) {
            return new BidInfo();
        }
        return settings.bidInfo;
    }

    @Override
    public List<PatternEntry> getRules() {
        // Rules are the LB list inside the bid info, so each level is checked before it is read.
        if (settings == null || settings.bidInfo == null || settings.bidInfo.LB == null) {
            return new ArrayList<>();
        }
        return settings.bidInfo.LB;
    }

    @Override
    public Map<String, Integer> getStatusCodes() {
        if (settings.statusCodes != null) {
            return settings.statusCodes;
        }
        return new HashMap<>();
    }

    @Override
    public HybridSettingInitConfig getInitConfig() {
        return this.initConfig;
    }

    @Override
    public Set<String> getWhitelist() {
        if (settings.whitelist != null) {
            return settings.whitelist;
        }
        return new HashSet<>();
    }

    /**
     * 在 executor 上请求混合监控远程配置，异常会被上报。
     *
     * @param z true 时若启用了延迟配置则延迟执行，否则立即提交
     */
    public void requestSettings(boolean z) {
        try {
            SettingRequestTask task = new SettingRequestTask(this, z);
            BidConfigKey delayConfig = BidConfigKey.ENABLE_HYBRID_SETTING_API_REQUEST_DELAY;

            // 如果启用了延迟配置，使用定时调度；否则立即提交
            if (z && delayConfig.enabled) {
                int delaySeconds = delayConfig.getInt(30, "delay_s");
                executor.schedule(task, (long) delaySeconds, TimeUnit.SECONDS);
            } else {
                executor.submit(task);
            }
        } catch (Throwable e) {
            // Any failure here, including an executor rejecting the task, is reported instead of
            // being thrown to the caller.
            ErrorReporter.report(e);
        }
    }

    /**
     * 在指定秒数后通过定时器再次请求配置；秒数不大于 0 时不做任何事。
     *
     * @param delaySeconds 延迟秒数
     */
    public void scheduleUpdate(int delaySeconds) {
        if (delaySeconds <= 0) {
            return;
        }
        // The Timer is created once and reused by later updates.
        if (timer == null) {
            timer = new Timer();
        }
        MonitorLogger.log("HybridSettingRequestService_update", "monitor setting update after " + delaySeconds + " secs");
        HybridSettingRetryTask retryTask = new HybridSettingRetryTask(this);
        // Seconds become milliseconds for Timer, e.g. 90 becomes 90000.
        timer.schedule(retryTask, (long) (delaySeconds * 1000));
    }
}
