/*
 * Holds one account's request header and device identifiers. The constructor picks a device store
 * and queues an InstallMigrateTask on a thread keyed by the account id. That task sets readyState
 * under lock and notifies, so getDeviceInfo and reportDeviceInfo block until it has run.
 * loadHeaders registers the header modules once, then builds a copy of the header from the current
 * header, the shared settings and each module, and swaps the copy in under the class-wide lock.
 * putHeader swaps in a copy the same way. checkInstallState classifies the install from the ids in
 * the header.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceConfigManager {
    public static final DefaultSettingsFunction settingsFunction;
    public final Context context;
    public final AccountCallback appConfig;
    public final EnvironmentHolder headerSource;
    public PrefsProvider prefsProvider;
    public DeviceKeyValueStore deviceStore;
    /**
     * loadHeaders and putHeader replace this with a fresh copy under the class lock rather than
     * editing it, so a reference already read is not changed by them.
     */
    public JSONObject header;
    public boolean loaded;
    public boolean allHeadersLoaded;
    public ConfigListener callback;
    public KeyMigrator migrator;
    /**
     * Header modules keyed by class, filled once under the map's own lock; insertion order is the
     * order in which loadHeaders applies them.
     */
    public final Map<Class<?>, JsonConfigItem> modules = new LinkedHashMap(32);
    public final Object lock = new Object();
    public boolean moduleInit = false;
    /**
     * InstallMigrateTask sets this under lock and notifies; getDeviceInfo waits on lock until it
     * is true.
     */
    public volatile boolean readyState = false;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public StatsCollector idConfig = null;
    /**
     * Counts loads whose failures were all soft; once it is above 10, an optional module still
     * failing with SecurityException is marked enabled and is not retried.
     */
    public int loadAttempts = 0;

    static {
        new AtomicBoolean(true);
        settingsFunction = new DefaultSettingsFunction();
    }

    public DeviceConfigManager(Context context, PrefsProvider prefsProvider, AccountCallback account) {

        this.context = context;
        this.prefsProvider = prefsProvider;
        this.appConfig = account;
        header = new JSONObject();
        headerSource = new EnvironmentHolder(account);
        deviceStore = createDeviceStore(context, prefsProvider);
        InstallManager manager = InstallManager.getInstance(String.valueOf(account.accountId));
        idConfig = manager.statsCollector;
        String identifier = String.valueOf(account.accountId);
        // The cast requires the instance to be a DeviceConfigManagerImpl, otherwise construction
        // throws ClassCastException; the task then runs on the thread tied to this account id.
        DeviceConfigManagerImpl impl = (DeviceConfigManagerImpl) this;
        KeyedThreadRegistry.runOn(new InstallMigrateTask(impl), identifier);
    }

    public final DeviceKeyValueStore createDeviceStore(Context context, PrefsProvider provider) {
        TaskRunner runner = TaggedServiceRegistry.get(TaskRunner.class, String.valueOf(appConfig.accountId));
        DeviceKeyValueStore delegate = new DevicePreferenceStore(context, provider.getPrefs(appConfig), appConfig);
        // A TaskRunner registered for this account supplies the store; otherwise the
        // preference-backed store built above is used.
        return runner != null ? (DeviceKeyValueStore) runner.getResult() : delegate;
    }

    public final ConfigData getDeviceInfo() {
        synchronized (lock) {
            // Loops on the flag to cope with spurious wakeups; interrupts are swallowed, so the
            // caller keeps waiting until InstallMigrateTask has finished.
            while (!readyState) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }

        DeviceInfoProvider provider = TaggedServiceRegistry.get(DeviceInfoProvider.class, String.valueOf(appConfig.accountId));

        String deviceId;
        if (provider != null) {
            deviceId = provider.getDeviceId();
        } else {
            deviceId = deviceStore.read("", "");
        }

        String installId = deviceStore.fetch("install_id");

        String openUdid = PreferenceProvider.forAccount(context, appConfig).getString("openudid", null);

        String clientUdid = PreferenceProvider.forAccount(context, appConfig).getString("clientudid", null);

        String ssid = deviceStore.fetch("ssid");

        ConfigData data = new ConfigData();
        data.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        data.installId = TextUtils.isEmpty(installId) ? "" : installId;
        data.clientUdid = clientUdid;
        data.openUdid = openUdid;
        data.ssid = ssid;
        return data;
    }

    /**
     * Returns 0 when the header has both device_id and bd_did, or has install_id (&& binds tighter
     * than ||). Otherwise it returns 1 when the stored dr_install_vc equals the header's
     * version_code, else 2.
     */
    public final int checkInstallState() {
        String deviceId = header.optString("device_id", "");
        String installId = header.optString("install_id", "");
        String bdDid = header.optString("bd_did", "");
        if (!JsonUtil.isEmptyValue(deviceId) && !JsonUtil.isEmptyValue(bdDid) || !JsonUtil.isEmptyValue(installId)) {
            return 0;
        }
        long cachedVc = PreferenceProvider.forAccount(context, appConfig).getLong("dr_install_vc", 0);
        long runtimeVc = header.optLong("version_code", -1);
        // Example: once past the id check, a stored 0 and a header without version_code (-1)
        // differ, giving 2.
        return cachedVc == runtimeVc ? 1 : 2;
    }

    public final boolean loadHeaders() {
        synchronized (modules) {
            if (!moduleInit) {
                moduleInit = true;
                modules.put(AppHeaderProvider.class, new AppHeaderProvider(context, prefsProvider, appConfig));
                modules.put(LocaleHeaderProvider.class, new LocaleHeaderProvider(context, appConfig));
                modules.put(DeviceIdProvider.class, new DeviceIdProvider(appConfig, prefsProvider));
                modules.put(SignatureHashProvider.class, new SignatureHashProvider(context));
                modules.put(AccountHeaderProvider.class, new AccountHeaderProvider(appConfig));
                modules.put(NetworkHeaderProvider.class, new NetworkHeaderProvider(context, appConfig));
                modules.put(DisplayHeaderProvider.class, new DisplayHeaderProvider(context));
                modules.put(TimeHeaderProvider.class, new TimeHeaderProvider(appConfig));
                modules.put(NoopHeaderProvider.class, new NoopHeaderProvider());
                modules.put(ClientHeaderProvider.class, new ClientHeaderProvider(appConfig));
            }
        }

        synchronized (DeviceConfigManager.class) {
            JSONObject newHeader = new JSONObject();
            JsonUtil.copy(newHeader, header);

            boolean settingsFailed = false;
            // When the settings fail to apply, their JSON is not merged, and only then can a
            // disabled optional module make the whole load unsuccessful.
            if (!((HeaderSettings) settingsFunction.invoke(context, appConfig, prefsProvider)).applyAll()) {
                settingsFailed = true;
            } else {
                JSONObject settings = ((HeaderSettings) settingsFunction.invoke(context, appConfig, prefsProvider)).settingsJson;
                JsonUtil.copy(newHeader, settings);
            }

            boolean success = true;
            int failureCount = 0;
            int softFailure = 0;

            for (Object entryObj : modules.values()) {
                JsonConfigItem item = (JsonConfigItem) entryObj;
                // A module runs when it is not yet enabled, when it updates on every load, or when
                // the account locale is invalid and the module depends on locale.
                if (!item.enabled || item.alwaysUpdate || (!JsonUtil.isValidLocale(appConfig.locale) ? item.localeDependent : false)) {
                    try {
                        item.prepare(newHeader);
                        boolean ok = item.applyJson(newHeader);
                        // enabled records whether applyJson succeeded, so a successful module is
                        // skipped on later loads unless the rules above select it again.
                        item.enabled = ok;
                    } catch (JSONException e) {
                    } catch (SecurityException e) {
                        // A JSONException leaves enabled unchanged; a SecurityException on an
                        // optional module counts as a failure.
                        if (!item.required) {
                            failureCount++;
                            String info = "loadHeader, " + loadAttempts;
                            LogCallback logger = TaggedLogger.logger;
                            // Stop retrying this item after too many failed loads
                            if (!item.enabled && loadAttempts > 10) {
                                item.enabled = true;
                            }
                        }
                    }
                    if (!item.enabled && !item.required && settingsFailed) {
                        softFailure++;
                    }
                }
                success = success && (item.enabled || item.required || !settingsFailed);
            }

            header = newHeader;
            allHeadersLoaded = success;
            String message = "loadHeader, " + allHeadersLoaded + ", " + loadAttempts;
            LogCallback logger = TaggedLogger.logger;
            // Example: the settings failed and one optional module threw SecurityException, so
            // both counts are 1. loadAttempts goes from 0 to 1, or to 11 if checkInstallState is
            // nonzero, and the next such failure marks the module enabled.
            if (failureCount > 0 && failureCount == softFailure) {
                loadAttempts++;
                if (checkInstallState() != 0) {
                    loadAttempts += 10;
                }
            }
            return allHeadersLoaded;
        }
    }

    public final void reportDeviceInfo() {
        ConfigData info = getDeviceInfo();
        // The callback fires only when both the device id and the install id are non-empty.
        if (!TextUtils.isEmpty(info.deviceId) && !TextUtils.isEmpty(info.installId) && callback != null) {
            ConfigHolder2 holder = new ConfigHolder2(info);
            callback.onConfig(holder);
        }
    }

    public final boolean putHeader(Object value, String key) {
        boolean changed = false;
        Object oldValue = header.opt(key);
        // Null and an absent key count as equal, because opt returns null for a missing key; an
        // unchanged value rewrites nothing.
        if (value != null ? !value.equals(oldValue) : oldValue != null) {
            synchronized (DeviceConfigManager.class) {
                try {
                    JSONObject newHeader = new JSONObject();
                    JsonUtil.copy(newHeader, header);
                    // JSONObject.put with a null value removes the key.
                    newHeader.put(key, value);
                    header = newHeader;
                } catch (JSONException e) {
                }
            }
            changed = true;
        }
        return changed;
    }
}
