/*
 * Logs interest_selection_tag_click with the captured parameter map on each invocation and returns
 * Unit, so it fits callers that expect an action with no result.
 */
package app.core;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterestSelectionTagClickTracker extends Lambda implements Function0 {
    public final Map<String, String> params;

    public InterestSelectionTagClickTracker(Map<String, String> map) {
        super(0);
        this.params = map;
    }

    @Override
    public final Object invoke() {
        AppLogV3Logger.logEvent("interest_selection_tag_click", this.params);
        return Unit.INSTANCE;
    }
}
