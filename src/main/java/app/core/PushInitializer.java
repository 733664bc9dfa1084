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
    public final void onChanged(Object obj) {
        Context context = this.context;
        // Only the Local source starts push setup; other values are ignored.
        if (LocalSource.Local.equals(obj)) {
            HashMap hashMap = new HashMap();
            AppLog.getSSIDs(hashMap);
            // All three ids must be non-empty. Otherwise setup is skipped, and a later callback
            // can still run it because the flag is not yet set.
            if (!hashMap.isEmpty()) {
                String str = (String) hashMap.get("clientudid");
                String str2 = (String) hashMap.get("device_id");
                String str3 = (String) hashMap.get("install_id");
                if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(str2) && !StringUtils.isEmpty(str3)) {
                    String processName = ProcessNameUtils.getProcessName(context);
                    // Only the main process initializes push, and only once.
                    if (processName != null && !processName.contains(":") && processName.equals(context.getPackageName()) && AtomicFlags.enabled.compareAndSet(false, true)) {
                        // The flag is already set here, so a failed attempt is reported once and
                        // never retried.
                        try {
                            PushConfigStore pushConfigStore = PushConfigHolder.store;
                            pushConfigStore.setConfig(EngineConfigFactory.createEngine());
                            PushSdkInit.init(context);
                            SettingsLoader.load(context, PushOnlineSettings.class);
                            ContentValues contentValues = new ContentValues();
                            Context applicationContext = context.getApplicationContext();
                            contentValues.put("ttpush_enable_restrict_update_token", Boolean.TRUE);
                            // A failed write to the shared provider is swallowed, so the ids are
                            // still saved.
                            try {
                                ProviderUpdater.update(applicationContext.getContentResolver(), PushMultiProcessSharedProvider.LBL(applicationContext, "key", "type"), contentValues);
                            } catch (Throwable unused) {
                            }
                            // Ids are saved last, so any earlier exception skips saving them.
                            pushConfigStore.saveIds(hashMap);
                        } catch (Exception e) {
                            // Failures are reported as push_sdk_init_fail, with the message and
                            // stack trace in errorDesc.
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("errorDesc", e + Log.getStackTraceString(e));
                            } catch (JSONException unused2) {
                            }
                            EventLogger3.logEvent("push_sdk_init_fail", jSONObject);
                        }
                    }
                }
            }
        }
    }
}
