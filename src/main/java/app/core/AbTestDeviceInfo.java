/*
 * Builds the JSON device description for the A/B common request from Build: brand, model and the
 * SDK level as an integer, returned as compact text.
 */
package app.core;

import android.app.Application;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device the A/B common request describes to the server: brand, model and Android level. */
public final class AbTestDeviceInfo {
    /**
     * The application argument is never read; every value comes from the static Build fields.
     */
    public static String getDeviceInfo(Application application) {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os_api", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return info.toString();
    }
}
