// Stand-in for ByteDance's region SDK load callback: once the session is built, reports the host's region to the SDK event log.
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegionLoadCallback implements Function0<Unit> {
    public final EventHost host;

    public RegionLoadCallback(EventHost host) {
        this.host = host;
    }

    @Override
    public Unit invoke() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("region", host.regionInfo != null ? String.valueOf(host.regionInfo.getRegion()) : "");
        EventQueue.dispatchEvent("pns_region_sdk_loaded", params, new LinkedHashMap<String, Long>());
        return Unit.INSTANCE;
    }
}
