/*
 * Logs show_interest_selection_infeed with the captured parameter map and returns Unit. The same
 * map reference is used on every call, so each call logs whatever the map holds at that moment.
 */
package app.core;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowInterestSelectionTracker extends Lambda implements Function0 {
    public final Map<String, String> params;

    public ShowInterestSelectionTracker(Map<String, String> map) {
        super(0);
        this.params = map;
    }

    @Override
    public final Object invoke() {
        AppLogV3Logger.logEvent("show_interest_selection_infeed", this.params);
        return Unit.INSTANCE;
    }
}
