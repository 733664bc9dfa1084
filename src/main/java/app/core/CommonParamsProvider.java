package app.core;

import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class CommonParamsProvider implements ParamProvider, Function0<Map<String, String>> {
    /**
     * Passes ApmHost's common parameters through unchanged; nothing is added or removed here.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new MonitorCommonParamsProvider().getCommonParams();

        return params;
    }

    /** The region SDK monitor reads the common params through this. */
    @Override
    public Map<String, String> invoke() {
        return getParams();
    }
}
