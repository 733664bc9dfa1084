/*
 * Reads the "pns_jsi_config" setting as a PnsJsiConfigModel.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.hybrid.monitor.setting.PnsJsiConfigModel;

/**
 * Reads the PNS hybrid governance settings.
 */
public final class PnsConfigs {
    private PnsConfigs() {
    }

    public static PnsJsiConfigModel jsiConfig() {
        // A new PnsJsiConfigModel is built on every call and passed as the third argument, the
        // fallback.
        return SettingsManager.getInstance().getValue("pns_jsi_config", PnsJsiConfigModel.class,
                new PnsJsiConfigModel());
    }
}
