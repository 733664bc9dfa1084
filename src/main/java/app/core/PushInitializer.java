/*
 * Starts the push SDK after the observed value signals the local source and AppLog reports device
 * identifiers. The ids are read into a map, and all three must be non-empty. A static atomic flag
 * shared by every instance gates the setup. Setup configures an engine, starts the SDK, loads
 * online settings, writes a token-update flag to the multi-process provider and stores the ids.
 * Any exception is reported as an analytics event instead of being thrown.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.bytedance.push.settings.PushOnlineSettings;
import com.ss.android.common.applog.AppLog;
import com.ss.android.pushmanager.setting.PushMultiProcessSharedProvider;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushInitializer implements Observer<Object> {
    public final Context context;

    public PushInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void onChanged(Object value) {
        Context context = this.context;
        if (LocalSource.Local.equals(value)) {
            HashMap ssids = new HashMap();
            AppLog.getSSIDs(ssids);
            // An empty map means AppLog has no ids yet, so nothing happens until a later change
            // arrives.
            if (!ssids.isEmpty()) {
                String clientUdid = (String) ssids.get("clientudid");
                String deviceId = (String) ssids.get("device_id");
                String installId = (String) ssids.get("install_id");
                if (!StringUtils.isEmpty(clientUdid) && !StringUtils.isEmpty(deviceId) && !StringUtils.isEmpty(installId)) {
                    String processName = ProcessNameUtils.getProcessName(context);
                    // Only the main process initializes push, and only once.
                    if (processName != null && !processName.contains(":") && processName.equals(context.getPackageName()) && AtomicFlags.enabled.compareAndSet(false, true)) {
                        // The flag is already set here, so a failure inside this block is not
                        // retried.
                        try {
                            PushConfigStore pushConfigStore = PushConfigHolder.store;
                            pushConfigStore.setConfig(EngineConfigFactory.createEngine());
                            PushSdkInit.init(context);
                            SettingsLoader.load(context, PushOnlineSettings.class);
                            ContentValues contentValues = new ContentValues();
                            Context applicationContext = context.getApplicationContext();
                            contentValues.put("ttpush_enable_restrict_update_token", Boolean.TRUE);
                            try {
                                // Provider write failures are swallowed so that the ids below are
                                // still saved.
                                ProviderUpdater.update(applicationContext.getContentResolver(), PushMultiProcessSharedProvider.LBL(applicationContext, "key", "type"), contentValues);
                            } catch (Throwable unused) {
                            }
                            pushConfigStore.saveIds(ssids);
                        } catch (Exception e) {
                            JSONObject params = new JSONObject();
                            try {
                                // The description joins the exception's string form with its full
                                // stack trace.
                                params.put("errorDesc", e + Log.getStackTraceString(e));
                            } catch (JSONException unused) {
                            }
                            AppLogV3Logger.logEvent("push_sdk_init_fail", params);
                        }
                    }
                }
            }
        }
    }
}
