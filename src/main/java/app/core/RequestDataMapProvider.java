/*
 * Builds the key-value data map for the current validation request and times the work. The base
 * map comes from RequestMapper.toDataMap, and any shared extra data is merged over it. The time
 * taken is recorded under "Request.dataMap".
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import ttp.orbu.sdk.requestvalidator.Request;
import kotlin.jvm.internal.Lambda;

public final class RequestDataMapProvider extends Lambda implements Function0 {
    public final ValidationRequestContext context;

    public RequestDataMapProvider(ValidationRequestContext context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        Request request = this.context.request;
        StateProvider stateProvider = PerfTimingReporter.companion;
        Long startTime = TimeUtils.timestamp(stateProvider);
        Map result = RequestMapper.toDataMap(request);
        Map extra = RequestMapper.extraData;
        // With no extra data, the map from toDataMap is returned as it is, without a copy.
        if (extra != null && !extra.isEmpty()) {
            Map copiedExtra = EmptyMaps.copyMap(extra);
            Map map = result;
            // A new LinkedHashMap keeps the base map's key order and leaves the map from toDataMap
            // untouched.
            HashMap map2 = new LinkedHashMap(map);
            // Extra entries win on duplicate keys: base {a=1} with extra {a=2, b=3} gives {a=2,
            // b=3}.
            map2.putAll(copiedExtra);
            result = map2;
        }
        stateProvider.getClass();
        PerfTimingReporter.instance.recordTiming("Request.dataMap", startTime, false, null);
        return result;
    }
}
