// Stand-in for ByteDance's region SDK host config: what the host app hands RegionSdkBootstrap.init.
package app.core;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EventHost {
    /** Receives each SDK event (name, params) for the app's event log. */
    public final Function2<? super String, ? super JSONObject, Unit> eventConsumer;
    public final RegionInfo regionInfo;
    /** A region that overrides regionInfo in test builds; null in release. */
    public final RegionInfo mockRegionInfo;
    /** The signed-in user's id, or null. */
    public final Function0<String> stringGetter;
    /** The cold-start time stamp (SystemClock.uptimeMillis at process start, a Long). */
    public final Function0<Object> coldStartTimeGetter;
    /** The host's network side: signs region requests. */
    public final RequestSigner cacheFactory;
    /** Host name of the region server. */
    public final String domain;
    public final boolean debug;
    public final Function0<Unit> onInitialized;

    public EventHost(Function2<? super String, ? super JSONObject, Unit> eventConsumer, RegionInfo regionInfo,
            RegionInfo mockRegionInfo, Function0<String> stringGetter, Function0<Object> coldStartTimeGetter,
            RequestSigner cacheFactory, String domain, boolean debug, Function0<Unit> onInitialized) {
        this.eventConsumer = eventConsumer;
        this.regionInfo = regionInfo;
        this.mockRegionInfo = mockRegionInfo;
        this.stringGetter = stringGetter;
        this.coldStartTimeGetter = coldStartTimeGetter;
        this.cacheFactory = cacheFactory;
        this.domain = domain;
        this.debug = debug;
        this.onInitialized = onInitialized;
    }
}
