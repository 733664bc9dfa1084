/*
 * Keeps the latest play config and a header map. Each applyPlayParams stores the new config and
 * empties the headers. Both string-param getters hand out that same map. configureEngine adds a
 * HeaderParamListener holding this component to the engine controller.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class HeaderParamStore extends BasePlayerComponent {
    public Map<String, ? extends Object> params = new HashMap<>();
    public final HashMap<String, String> headers = new HashMap<>();

    public HeaderParamStore(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final Map<String, String> getStringParams() {
        // Returns the live field, so callers see later clears and any additions made through it.
        Map<String, String> params = this.headers;
        return params;
    }

    @Override
    public final Map<String, String> getExtraStringParams() {
        Map<String, String> params = this.headers;
        return params;
    }

    @Override
    public final void applyPlayParams(Map<String, Object> config) {
        params = config;
        headers.clear();
    }

    @Override
    public final void configureEngine() {
        PlaybackController controller = context.getEngine();
        if (controller == null) {
            return;
        }
        controller.addListener(new HeaderParamListener(this));
    }
}
