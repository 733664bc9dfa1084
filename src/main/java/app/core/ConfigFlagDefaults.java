/*
 * Holds measurement limits, intervals and endpoints as named flags with built-in defaults, and
 * serves each one through a ConfigReader2 getter. The static block creates every flag once, when
 * the class loads, from a single FlagBuilder bound to ConfigUris.get(). Each getter then calls its
 * flag's get() on every call and keeps no copy, so it returns whatever the flag reports at that
 * moment. Fields are listed alphabetically but created in a different order, which does no harm
 * because each is assigned exactly once in the block.
 */
package app.core;

public final class ConfigFlagDefaults implements ConfigReader2
{
    public static final LongFlag adIdCacheTime;
    public static final LongFlag alarmManagerMinimumInterval;
    public static final LongFlag appInstanceIdTtl;
    public static final LongFlag attributionCacheTtl;
    public static final LongFlag audienceFilterResultMaxCount;
    public static final LongFlag configCacheTime;
    public static final StringFlag configUrlAuthority;
    public static final StringFlag configUrlScheme;
    public static final LongFlag debugUploadInterval;
    public static final LongFlag initialUploadDelayTime;
    public static final LongFlag maxBatchSize;
    public static final LongFlag maxBundleSize;
    public static final LongFlag maxBundles;
    public static final LongFlag maxBundlesPerIteration;
    public static final LongFlag maxConversionsPerDay;
    public static final LongFlag maxCurrencyTracked;
    public static final LongFlag maxErrorEventsPerDay;
    public static final LongFlag maxEventsPerBundle;
    public static final LongFlag maxEventsPerDay;
    public static final LongFlag maxExperimentIds;
    public static final LongFlag maxPublicEventsPerDay;
    public static final LongFlag maxQueueTime;
    public static final LongFlag maxRealtimeEventsPerDay;
    public static final LongFlag maxStoredEventsPerApp;
    public static final LongFlag monitoringSamplePeriodMillis;
    public static final LongFlag realtimeUploadInterval;
    public static final LongFlag refreshBlacklistedConfigInterval;
    public static final LongFlag retryCount;
    public static final LongFlag retryTime;
    public static final LongFlag serviceClientIdleDisconnectMillis;
    public static final LongFlag staleDataDeletionInterval;
    public static final StringFlag uploadUrl;
    public static final LongFlag uploadBackoffPeriod;
    public static final LongFlag uploadInterval;
    public static final LongFlag uploadMinimumDelay;
    public static final LongFlag windowInterval;
    
    static {
        // longFlag takes the default first and the key second, while stringFlag and the StringFlag
        // constructor take the key first. Keep that order when adding entries: a swap does not
        // compile for longFlag, but for strings it compiles and silently exchanges key and value.
        final FlagBuilder flagBuilder = new FlagBuilder(ConfigUris.get(), false, true);
        // 10000 is ten seconds when read as milliseconds, the same default as
        // realtimeUploadInterval.
        adIdCacheTime = flagBuilder.longFlag(10000L, "measurement.ad_id_cache_time");
        maxBundlesPerIteration = flagBuilder.longFlag(100L, "measurement.max_bundles_per_iteration");
        // 86400000 = 24 × 60 × 60 × 1000, one day in milliseconds; monitoringSamplePeriodMillis
        // and staleDataDeletionInterval share this default.
        configCacheTime = flagBuilder.longFlag(86400000L, "measurement.config.cache_time");
        // Built through the builder but not kept in a field, so no getter in this class reads it;
        // the same holds for the service cache time and service log tag below.
        flagBuilder.stringFlag("measurement.log_tag", "FA");
        // Created with the StringFlag constructor, builder first, then key, then default;
        // configUrlScheme and uploadUrl use the same form.
        configUrlAuthority = new StringFlag(flagBuilder, "measurement.config.url_authority", "app-measurement.com");
        configUrlScheme = new StringFlag(flagBuilder, "measurement.config.url_scheme", "https");
        debugUploadInterval = flagBuilder.longFlag(1000L, "measurement.upload.debug_upload_interval");
        maxCurrencyTracked = flagBuilder.longFlag(4L, "measurement.lifetimevalue.max_currency_tracked");
        maxStoredEventsPerApp = flagBuilder.longFlag(100000L, "measurement.store.max_stored_events_per_app");
        maxExperimentIds = flagBuilder.longFlag(50L, "measurement.experiment.max_ids");
        audienceFilterResultMaxCount = flagBuilder.longFlag(200L, "measurement.audience.filter_result_max_count");
        // 60000 is one minute; uploadMinimumDelay defaults to 500, half a second.
        alarmManagerMinimumInterval = flagBuilder.longFlag(60000L, "measurement.alarm_manager.minimum_interval");
        uploadMinimumDelay = flagBuilder.longFlag(500L, "measurement.upload.minimum_delay");
        monitoringSamplePeriodMillis = flagBuilder.longFlag(86400000L, "measurement.monitoring.sample_period_millis");
        realtimeUploadInterval = flagBuilder.longFlag(10000L, "measurement.upload.realtime_upload_interval");
        // 604800000 = 7 × 86400000, one week; attributionCacheTtl uses the same default.
        refreshBlacklistedConfigInterval = flagBuilder.longFlag(604800000L, "measurement.upload.refresh_blacklisted_config_interval");
        // 3600000 is one hour, unlike the one-day default of the non-service cache time above.
        flagBuilder.longFlag(3600000L, "measurement.config.cache_time.service");
        serviceClientIdleDisconnectMillis = flagBuilder.longFlag(5000L, "measurement.service_client.idle_disconnect_millis");
        flagBuilder.stringFlag("measurement.log_tag.service", "FA-SVC");
        staleDataDeletionInterval = flagBuilder.longFlag(86400000L, "measurement.upload.stale_data_deletion_interval");
        attributionCacheTtl = flagBuilder.longFlag(604800000L, "measurement.sdk.attribution.cache.ttl");
        // 7200000 is two hours.
        appInstanceIdTtl = flagBuilder.longFlag(7200000L, "measurement.redaction.app_instance_id.ttl");
        // 43200000 is twelve hours, half of one day.
        uploadBackoffPeriod = flagBuilder.longFlag(43200000L, "measurement.upload.backoff_period");
        initialUploadDelayTime = flagBuilder.longFlag(15000L, "measurement.upload.initial_upload_delay_time");
        // uploadInterval and windowInterval both default to 3600000, one hour, but they are
        // separate keys.
        uploadInterval = flagBuilder.longFlag(3600000L, "measurement.upload.interval");
        // 65536 is 2^16; maxBatchSize has the same default.
        maxBundleSize = flagBuilder.longFlag(65536L, "measurement.upload.max_bundle_size");
        maxBundles = flagBuilder.longFlag(100L, "measurement.upload.max_bundles");
        maxConversionsPerDay = flagBuilder.longFlag(500L, "measurement.upload.max_conversions_per_day");
        maxErrorEventsPerDay = flagBuilder.longFlag(1000L, "measurement.upload.max_error_events_per_day");
        maxEventsPerBundle = flagBuilder.longFlag(1000L, "measurement.upload.max_events_per_bundle");
        maxEventsPerDay = flagBuilder.longFlag(100000L, "measurement.upload.max_events_per_day");
        maxPublicEventsPerDay = flagBuilder.longFlag(50000L, "measurement.upload.max_public_events_per_day");
        // 2419200000 = 28 × 86400000, four weeks. It is above Integer.MAX_VALUE (2147483647), so
        // the literal needs its L suffix and the value must stay a long.
        maxQueueTime = flagBuilder.longFlag(2419200000L, "measurement.upload.max_queue_time");
        maxRealtimeEventsPerDay = flagBuilder.longFlag(10L, "measurement.upload.max_realtime_events_per_day");
        maxBatchSize = flagBuilder.longFlag(65536L, "measurement.upload.max_batch_size");
        // Six retries, paired with a retryTime default of 1800000, thirty minutes.
        retryCount = flagBuilder.longFlag(6L, "measurement.upload.retry_count");
        retryTime = flagBuilder.longFlag(1800000L, "measurement.upload.retry_time");
        // The full upload address is its own flag, separate from configUrlScheme and
        // configUrlAuthority, so overriding those two does not change it.
        uploadUrl = new StringFlag(flagBuilder, "measurement.upload.url", "https://app-measurement.com/a");
        windowInterval = flagBuilder.longFlag(3600000L, "measurement.upload.window_interval");
    }
    
    @Override
    public final long adIdCacheTime() {
        // Each long getter unboxes its flag's result, so a null from get() would throw
        // NullPointerException here; no default is applied again in this class.
        return (long)ConfigFlagDefaults.adIdCacheTime.get();
    }
    
    @Override
    public final long alarmManagerMinimumInterval() {
        return (long)ConfigFlagDefaults.alarmManagerMinimumInterval.get();
    }
    
    @Override
    public final long appInstanceIdTtl() {
        return (long)ConfigFlagDefaults.appInstanceIdTtl.get();
    }
    
    @Override
    public final long attributionCacheTtl() {
        return (long)ConfigFlagDefaults.attributionCacheTtl.get();
    }
    
    @Override
    public final long audienceFilterResultMaxCount() {
        return (long)ConfigFlagDefaults.audienceFilterResultMaxCount.get();
    }
    
    @Override
    public final long configCacheTime() {
        return (long)ConfigFlagDefaults.configCacheTime.get();
    }
    
    @Override
    public final String configUrlAuthority() {
        // String getters cast without unboxing, so a null from the flag comes back as null.
        return (String)ConfigFlagDefaults.configUrlAuthority.get();
    }
    
    @Override
    public final String configUrlScheme() {
        return (String)ConfigFlagDefaults.configUrlScheme.get();
    }
    
    @Override
    public final long debugUploadInterval() {
        return (long)ConfigFlagDefaults.debugUploadInterval.get();
    }
    
    @Override
    public final long initialUploadDelayTime() {
        return (long)ConfigFlagDefaults.initialUploadDelayTime.get();
    }
    
    @Override
    public final long maxBatchSize() {
        return (long)ConfigFlagDefaults.maxBatchSize.get();
    }
    
    @Override
    public final long maxBundleSize() {
        return (long)ConfigFlagDefaults.maxBundleSize.get();
    }
    
    @Override
    public final long maxBundles() {
        // maxBundles and maxBundlesPerIteration both default to 100 but are read from different
        // keys.
        return (long)ConfigFlagDefaults.maxBundles.get();
    }
    
    @Override
    public final long maxBundlesPerIteration() {
        return (long)ConfigFlagDefaults.maxBundlesPerIteration.get();
    }
    
    @Override
    public final long maxConversionsPerDay() {
        return (long)ConfigFlagDefaults.maxConversionsPerDay.get();
    }
    
    @Override
    public final long maxCurrencyTracked() {
        return (long)ConfigFlagDefaults.maxCurrencyTracked.get();
    }
    
    @Override
    public final long maxErrorEventsPerDay() {
        return (long)ConfigFlagDefaults.maxErrorEventsPerDay.get();
    }
    
    @Override
    public final long maxEventsPerBundle() {
        return (long)ConfigFlagDefaults.maxEventsPerBundle.get();
    }
    
    @Override
    public final long maxEventsPerDay() {
        return (long)ConfigFlagDefaults.maxEventsPerDay.get();
    }
    
    @Override
    public final long maxExperimentIds() {
        return (long)ConfigFlagDefaults.maxExperimentIds.get();
    }
    
    @Override
    public final long maxPublicEventsPerDay() {
        return (long)ConfigFlagDefaults.maxPublicEventsPerDay.get();
    }
    
    @Override
    public final long maxQueueTime() {
        // Callers must keep this as a long: the default is above Integer.MAX_VALUE and would
        // overflow if narrowed to int.
        return (long)ConfigFlagDefaults.maxQueueTime.get();
    }
    
    @Override
    public final long maxRealtimeEventsPerDay() {
        return (long)ConfigFlagDefaults.maxRealtimeEventsPerDay.get();
    }
    
    @Override
    public final long maxStoredEventsPerApp() {
        return (long)ConfigFlagDefaults.maxStoredEventsPerApp.get();
    }
    
    @Override
    public final long monitoringSamplePeriodMillis() {
        return (long)ConfigFlagDefaults.monitoringSamplePeriodMillis.get();
    }
    
    @Override
    public final long realtimeUploadInterval() {
        return (long)ConfigFlagDefaults.realtimeUploadInterval.get();
    }
    
    @Override
    public final long refreshBlacklistedConfigInterval() {
        return (long)ConfigFlagDefaults.refreshBlacklistedConfigInterval.get();
    }
    
    @Override
    public final long retryCount() {
        return (long)ConfigFlagDefaults.retryCount.get();
    }
    
    @Override
    public final long retryTime() {
        return (long)ConfigFlagDefaults.retryTime.get();
    }
    
    @Override
    public final long serviceClientIdleDisconnectMillis() {
        return (long)ConfigFlagDefaults.serviceClientIdleDisconnectMillis.get();
    }
    
    @Override
    public final long staleDataDeletionInterval() {
        return (long)ConfigFlagDefaults.staleDataDeletionInterval.get();
    }
    
    @Override
    public final long uploadBackoffPeriod() {
        return (long)ConfigFlagDefaults.uploadBackoffPeriod.get();
    }
    
    @Override
    public final long uploadInterval() {
        return (long)ConfigFlagDefaults.uploadInterval.get();
    }
    
    @Override
    public final long uploadMinimumDelay() {
        return (long)ConfigFlagDefaults.uploadMinimumDelay.get();
    }
    
    @Override
    public final String uploadUrl() {
        return (String)ConfigFlagDefaults.uploadUrl.get();
    }
    
    @Override
    public final long windowInterval() {
        // Same default as uploadInterval, but a separate flag, so overriding one leaves the other
        // unchanged.
        return (long)ConfigFlagDefaults.windowInterval.get();
    }
}
