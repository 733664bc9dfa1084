/*
 * Classifies the current audio output route as an int code. The system AudioManager is cached in a
 * static field after the first successful lookup.
 */
package app.core;

import android.content.ContextWrapper;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

public final class AudioRouteDetector {
    public static AudioManager audioManager;

    public static int getAudioRouteType() {
        ContextWrapper contextWrapper = AppHolder.application;
        // A failed lookup is swallowed and leaves the field null, so the next call tries again.
        if (audioManager == null) {
            try {
                audioManager = (AudioManager) contextWrapper.getSystemService("audio");
            } catch (Exception e) {
            }
        }
        AudioManager manager = audioManager;
        // instanceof Object is false only for null, so a missing manager gives 3.
        if (!(manager instanceof Object)) {
            return 3;
        }
        // Before API 23 the device list is not used, and the wired check takes precedence over
        // Bluetooth.
        if (Build.VERSION.SDK_INT < 23) {
            if (manager.isWiredHeadsetOn()) {
                return 4;
            }
            if (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
                return 2;
            }
            return 0;
        }
        // The first matching output in array order decides the result.
        AudioDeviceInfo[] devices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (devices != null) {
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                int type = audioDeviceInfo.getType();
                if (type == 3 || type == 4) {
                    return 4;
                }
                if (type == 22) {
                    return 5;
                }
                if (type == 7 || type == 8) {
                    return 2;
                }
            }
            // An empty list, or one with none of the listed types, gives 0.
            return 0;
        }
        return 3;
    }
}
