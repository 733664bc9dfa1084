/*
 * State listener that holds a device id and an install id for an AppContext5 owner. When
 * notifyEnabled is set, it compares them with the ids saved in the owner's storage prefs, builds a
 * JSON object with the trigger source and one flag per id, and then fires the storage's event
 * sink. Otherwise it only touches the owner.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdChangeListener implements StateListener {
    public final AppContext5 owner;
    public final String deviceId;
    public final String installId;
    /**
     * Set to false by the constructor, and being final it keeps that value for the object's
     * lifetime.
     */
    public final boolean notifyEnabled;

    public IdChangeListener(AppContext5 owner, String deviceId, String installId) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.installId = installId;
        this.notifyEnabled = false;
    }

    @Override
    public void onStateChanged(boolean stateEnabled) {
        AppContext5 appContext = this.owner;

        if (stateEnabled) {
            // getClass() only dereferences the owner and the registry's main instance, so a null
            // main instance throws NullPointerException here.
            appContext.getClass();
            AppRegistry.mainInstance.getClass();
        }
        if (notifyEnabled) {
            String deviceIdSaved = appContext.storage.getPrefs().getString("device_id", "");
            String installIdSaved = appContext.storage.getPrefs().getString("install_id", "");
            try {
                JSONObject json = new JSONObject();
                json.put("trigger_from", "dsign");
                // Each flag is 1 when TextUtils.equals finds the saved id and the held id equal,
                // else 0; a missing pref reads as the empty string.
                json.put("did_change", TextUtils.equals(deviceIdSaved, this.deviceId) ? 1 : 0);
                json.put("iid_change", TextUtils.equals(installIdSaved, this.installId) ? 1 : 0);
                appContext.storage.eventSink.onEvent();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            appContext.getClass();
        }
    }
}
