package X;

import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService;
import com.bytedance.pumbaa.common.interfaces.SettingsService;

/**
 * Process-wide context of the hybrid SDK: the host application and the settings it reads.
 */
public final class AppContextHolder3 {
    public static volatile AppContext appContext;

    private AppContextHolder3() {
    }

    public static SettingsService getInstance() {
        return ABMockSettingsService.getInstance();
    }
}
