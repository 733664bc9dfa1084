/*
 * Reports a consent-box agreement by logging the same data map under two event names: the
 * terms-and-policy agree event first, then the generic confirm event.
 */
package app.core;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsentAgreeTracker extends Lambda implements Function0 {
    public final Map<String, String> $logData;

    public ConsentAgreeTracker(Map<String, String> map) {
        super(0);
        this.$logData = map;
    }

    @Override
    public final Object invoke() {
        AppLogV3Logger.logEvent("ul_tos_pp_consentbox_agree", this.$logData);
        AppLogV3Logger.logEvent("confirm_consent_box", this.$logData);
        return Unit.INSTANCE;
    }
}
