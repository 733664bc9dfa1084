/*
 * An EventParamProvider with a fixed event name and two extra parameters that are read from
 * LoadingTimer each time getExtraParams is called.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The detail page's install bar event parameters (IndexedDeferredAction body 2, as the home root's
 * PageInfoProvider): the detail is not the home feed, so it reports "others_homepage", with the
 * loading progress and duration.
 */
public final class InstallProgressListener implements EventParamProvider {
    @Override
    public String getEventName() {
        return "others_homepage";
    }

    @Override
    public Map<String, String> getExtraParams() {
        // A LinkedHashMap keeps progress before duration when the map is iterated, and both values
        // are turned into strings with String.valueOf.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("loading_progress", String.valueOf(LoadingTimer.getLoadingProgress()));
        params.put("loading_duration", String.valueOf(LoadingTimer.getLoadingDuration()));
        return params;
    }
}
