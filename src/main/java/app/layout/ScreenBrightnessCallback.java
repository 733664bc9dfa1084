/*
 * Reads the system brightness setting when told it changed and passes it, with the maximum from
 * VELightingImpl, to processScreenBrightnessChange.
 */
package app.layout;

import android.content.ContentResolver;
import android.provider.Settings;

import com.ss.android.vesdklite.moniter.VELightingImpl;

/**
 * Hands a changed screen brightness to VELightingImpl: the current "screen_brightness" setting
 * and the device's maximum brightness.
 */
public class ScreenBrightnessCallback {
    public final VELightingImpl lighting;

    public ScreenBrightnessCallback(VELightingImpl lighting) {
        this.lighting = lighting;
    }

    public void onScreenBrightnessChanged(ContentResolver resolver) {
        int brightness;
        try {
            // getInt without a default throws SettingNotFoundException when the setting is absent;
            // that case returns early, so lighting hears of no change.
            brightness = Settings.System.getInt(resolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            return;
        }
        lighting.processScreenBrightnessChange(brightness, lighting.getMaxBrightness());
    }
}
