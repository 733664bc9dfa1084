/*
 * Logs a single consent-box show event through AppLogV3Logger, with the captured map as the event
 * parameters, and returns Unit.
 */
package app.core;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsentBoxShowTracker extends Lambda implements Function0 {
    public final Map<String, String> $logData;

    public ConsentBoxShowTracker(Map<String, String> map) {
        super(0);
        this.$logData = map;
    }

    @Override
    public final Object invoke() {
        AppLogV3Logger.logEvent("ul_tos_pp_consentbox_show", this.$logData);
        return Unit.INSTANCE;
    }
}
