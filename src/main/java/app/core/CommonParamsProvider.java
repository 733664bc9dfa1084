package app.core;

import java.util.Map;

public final class CommonParamsProvider implements ParamsProvider {
    /**
     * Passes ApmHost's common parameters through unchanged; nothing is added or removed here.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = ApmHost.getCommonParams();

        return params;
    }
}
