/*
 * Tests the start-up of ApiCallingServiceImpl. Calls reported through ReportManager before init
 * are held back and counted once init runs; after that, each report updates its aggregate at once.
 * The second test checks what init does to the enabled switch when the config is null and when it
 * is disabled. All of this works on static state, so each test first sets the parts it relies on.
 */
package com.bytedance.pumbaa.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.ApiCallingEvent;
import X.ApiCallingInitParams;
import X.ApiCallingMonitorParams;
import X.SampleHolder;

import android.app.Application;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiCallingServiceImplTest {

    /** Calls seen before the service starts are queued, then folded into the aggregates by init. */
    @Test
    public void callsQueuedBeforeInitAreAggregatedWhenTheServiceStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> status = Collections.singletonMap("api", "getDeviceId");
        ApiCallingEvent call = new ApiCallingEvent(7, 1, null, 0L, status, "at A.b()", 0, false);
        AggregatedEvent.eventsById.clear();
        // Forcing this flag to false makes reportLocal behave as if the service had not started.
        ReportManager.isInitializationSuccessful = false; // not started yet, whatever an earlier test in this JVM did
        ReportManager.INSTANCE.reportLocal(call);
        // Nothing is aggregated before init; the call is held until then.
        assertTrue(AggregatedEvent.eventsById.isEmpty());

        Map<String, Double> apiSample = Collections.singletonMap("getDeviceId", 0.5);
        // The per-API sample map gives getDeviceId 0.5, and pl_page_stack is named in the last
        // list.
        ApiCallingServiceImpl.instance().init(new ApiCallingInitParams(app, false), new ApiCallingMonitorParams(null),
                new ApiCallingConfig(true, apiSample, Collections.singletonMap("default", 0.0), 60L,
                        Collections.singletonList("pl_page_stack")), null);

        assertTrue(ApiCallingServiceImpl.isInitSucc());
        // init points baseDir at api-calling under the app's files dir and creates that directory.
        assertEquals(new File(app.getFilesDir(), "api-calling"), ReportManager.baseDir);
        assertTrue(ReportManager.baseDir.isDirectory());
        // The same sample map object is kept under the key api.
        assertSame(apiSample, SampleHolder.samples.get("api"));
        // Aggregates are keyed by the status map's hashCode, so equal status maps share one
        // aggregate.
        AggregatedEvent aggregated = AggregatedEvent.eventsById.get(status.hashCode());
        assertEquals(1, aggregated.count);

        ReportManager.INSTANCE.reportLocal(call);
        // After init the second report goes straight to the same aggregate, taking the count from
        // 1 to 2.
        assertEquals(2, aggregated.count);
    }

    /** A disabled config only switches collection off; a missing one changes nothing. */
    @Test
    public void disabledConfigSwitchesCollectionOff() {
        ApiCallingServiceImpl service = new ApiCallingServiceImpl();
        ApiCallingServiceImpl.enabled = true;
        // All-null arguments leave enabled as it was.
        service.init(null, null, null, null);
        assertTrue(ApiCallingServiceImpl.enabled);
        // A config with its first flag false turns enabled off.
        service.init(null, null, new ApiCallingConfig(false, Collections.emptyMap(), Collections.emptyMap(), 60L,
                Collections.emptyList()), null);
        assertFalse(ApiCallingServiceImpl.enabled);
    }
}
