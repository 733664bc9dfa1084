/*
 * Reports whether the lite service path is available. It returns true if MiniLoginConfig caching
 * is on, if MiniAppTagHolder's value is not DEFAULT_MODE, or if ServiceHolder5 supplies a
 * LiteBaseCommonBizService that reports support.
 */
package app.core;

import com.ss.android.ugc.aweme.LiteBaseCommonBizService;

public final class LiteServiceGate {
    public static final int DEFAULT_MODE = 0;
    public static boolean isLiteServiceAvailable() {
        if (MiniLoginConfig.isCacheEnabled()) return true;
        if (((Number) MiniAppTagHolder.miniAppTagValue.getValue()).intValue() != DEFAULT_MODE) return true;
        // Any Throwable from the service lookup is swallowed and yields false.
        try {
            LiteBaseCommonBizService liteService = (LiteBaseCommonBizService) ServiceHolder5.instance.getService(LiteBaseCommonBizService.class);
            if (liteService != null) {
                if (liteService.isSupported()) return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }
}
