/*
 * Reads the watermark setting through SettingsManager on each call. The default of 1 keeps the
 * watermark when the setting is unset.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * The watermark mode of saved videos: 0 saves without a watermark, any other value keeps it
 * (the "save_watermark_mode" setting).
 */
public final class PublishStateProvider {
    private PublishStateProvider() {
    }

    public static int state() {
        return SettingsManager.getInstance().getValue("save_watermark_mode", Integer.class, 1);
    }
}
