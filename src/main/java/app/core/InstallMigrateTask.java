/*
 * Queued from the DeviceConfigManager constructor to migrate stored ids before they are read. With
 * one-key migration on, it creates a KeyMigrator. If the migrator reports migrated, the task
 * re-saves the current device id and wipes the old id, udid and ad-id keys from several preference
 * stores. With one-key migration on, a component is then disabled whether or not migration
 * happened. Otherwise, ids are copied once from the account preferences into the manager's
 * preferences. The finally block sets readyState and notifies, even on exceptions.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class InstallMigrateTask implements Runnable {
    public final DeviceConfigManager owner;

    public InstallMigrateTask(DeviceConfigManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DeviceConfigManager manager = owner;
        Context context = manager.context;
        try {
            if (manager.appConfig.oneKeyMigrate) {
                PrefsBase prefsBase = manager.prefsProvider;
                AccountCallback account = manager.appConfig;
                manager.migrator = new KeyMigrator(context, account);
                StringBuilder builder = new StringBuilder();
                builder.append("is one key migrate：");
                boolean migrated = manager.migrator.migrated;
                builder.append(migrated);
                String info = builder.toString();
                if (migrated) {
                    AccountCallback account2 = manager.appConfig;
                    account2.getClass();
                    String accId = String.valueOf(manager.appConfig.accountId);
                    DeviceInfoProvider provider = TaggedServiceRegistry.get(DeviceInfoProvider.class, accId);
                    // Same source order as getDeviceInfo: a registered provider first, then the
                    // store.
                    String deviceId = provider != null ? provider.getDeviceId() : manager.deviceStore.read("", "");
                    KeyMigrator.saveDeviceIds(context, account2, deviceId, true);
                    AccountCallback account3 = manager.appConfig;
                    Context ctx = context;
                    PreferenceProvider.forAccount(ctx, account3).edit().remove("google_aid").remove("gaid_limited").apply();
                    // The same four id keys are dropped from the account preferences and from the
                    // legacy preference file.
                    JsonUtil.removeKeys(account3.getAccountPreferences(), new String[]{"device_id", "bd_did", "install_id", "device_token"});
                    JsonUtil.removeKeys((SharedPreferences) prefsBase.legacyPrefs.open(ctx), new String[]{"device_id", "bd_did", "install_id", "device_token"});
                    JsonUtil.removeKeys(SharedPrefsProvider.getSharedPreferences(ctx, 0, "snssdk_openudid"), new String[]{"clientudid", "openudid"});
                    JsonUtil.removeKeys(PreferenceProvider.forAccount(ctx, account3), new String[]{"clientudid", "openudid"});
                    DeviceIdCleaner.clean(ctx, account3);
                }
                KeyMigrator m = manager.migrator;
                m.getClass();
                try {
                    // These are Android constants: state 2 is COMPONENT_ENABLED_STATE_DISABLED and
                    // flag 1 is DONT_KILL_APP. The state is also recorded in prefs, and any
                    // failure is printed and ignored so the task continues.
                    m.packageManager.setComponentEnabledSetting(m.component, 2, 1);
                    m.prefs.edit().putInt("component_state", 2).apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A completed one-key migration skips the legacy copy; the finally block still
                // runs.
                if (migrated) {
                    return;
                }
            }
            PrefsBase prefsBase = manager.prefsProvider;
            AccountCallback account = manager.appConfig;
            SharedPreferences prefs = PreferenceProvider.forAccount(context, account);
            SharedPreferences destPrefs = prefsBase.getPrefs(account);
            // The dr_install_migrate flag limits the legacy copy to one run per account
            // preferences.
            boolean alreadyMigrated = prefs.getBoolean("dr_install_migrate", false);
            if (!alreadyMigrated) {
                boolean changed = false;
                SharedPreferences accPrefs = account.getAccountPreferences();
                String deviceId = accPrefs.getString("device_id", null);
                String bdDid = accPrefs.getString("bd_did", null);
                String installId = accPrefs.getString("install_id", null);
                String ssid = accPrefs.getString("ssid", null);
                SharedPreferences.Editor editor = destPrefs.edit();
                // Only non-empty values are copied, so blanks never overwrite destination values.
                if (!TextUtils.isEmpty(deviceId)) {
                    editor.putString("device_id", deviceId);
                    changed = true;
                }
                if (!TextUtils.isEmpty(bdDid)) {
                    editor.putString("bd_did", bdDid);
                    changed = true;
                }
                if (!TextUtils.isEmpty(installId)) {
                    editor.putString("install_id", installId);
                    changed = true;
                }
                // The editor is applied only when at least one value was put.
                if (!TextUtils.isEmpty(ssid)) {
                    editor.putString("ssid", ssid);
                    editor.apply();
                } else if (changed) {
                    editor.apply();
                }
                // Set even when nothing was copied, so an empty source is not checked again.
                prefs.edit().putBoolean("dr_install_migrate", true).apply();
            }
        } finally {
            // Runs on every exit, including exceptions and the early return, so waiters in
            // getDeviceInfo are always woken.
            synchronized (manager.lock) {
                manager.readyState = true;
                manager.lock.notifyAll();
            }
        }
    }
}
