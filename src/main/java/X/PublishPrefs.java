/*
 * Static access to the "REPO_PUBLISH" Keva repo. Each getter reads its key on every call, so a
 * change written elsewhere shows up on the next read.
 */
package X;

import com.bytedance.keva.Keva;

/**
 * The publish page's stored choices ("REPO_PUBLISH": share type, allow-comment and the other
 * switches the settings page writes, per-creation retry marks).
 */
public final class PublishPrefs {
    public static final Keva keva = Keva.getRepo("REPO_PUBLISH");

    private PublishPrefs() {
    }

    /** Saving to the device without a watermark was forced for every publish. */
    public static boolean isForceSaveToLocal() {
        // An absent key reads as false.
        return keva.getBoolean("key_force_save_to_local", false);
    }

    /** The user's "save to device" switch. */
    public static boolean isSaveToDeviceOn() {
        // Also defaults to false when the user never set the switch.
        return keva.getBoolean("key_save_to_device", false);
    }
}
