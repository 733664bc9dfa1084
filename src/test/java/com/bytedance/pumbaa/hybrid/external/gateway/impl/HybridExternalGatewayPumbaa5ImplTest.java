/*
 * Checks that monitoring from the hybrid SDK reaches the host's monitors. Event and exception
 * monitors are registered in the ServiceRegistry as factories, and the context holder's gateway
 * must be the Pumbaa5 implementation. A sampled performance event and an error report must each
 * arrive once, while an event with no sample rate never arrives.
 */
package com.bytedance.pumbaa.hybrid.external.gateway.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.HybridContextHolder;
import X.PerfMonitor;
import X.ServiceRegistry;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.bytedance.pumbaa.common.interfaces.IExceptionMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HybridExternalGatewayPumbaa5ImplTest {

    /** Sampled performance events and unexpected errors of the hybrid SDK go out through the registered gateway. */
    @Test
    public void sampledEventsAndErrorsReachTheHostMonitorsThroughTheGateway() throws Exception {
        List<String> events = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        // Each monitor lambda flattens its call into one string, so the assertions can check name
        // with metric, and message with attributes.
        IEventMonitor eventMonitor = (name, metric, category, extra) -> events.add(name + metric);
        IExceptionMonitor exceptionMonitor = (error, message, attributes) -> errors.add(message + attributes);
        ServiceRegistry.register(IEventMonitor.class, () -> eventMonitor);
        ServiceRegistry.register(IExceptionMonitor.class, () -> exceptionMonitor);
        assertTrue(HybridContextHolder.getGateway() instanceof HybridExternalGatewayPumbaa5Impl);

        // pbh_init_start gets a rate of 1.0 and is reported; pbh_not_sampled has no entry in the
        // map and is dropped.
        PerfMonitor.sampleRate = Collections.singletonMap("pbh_init_start", 1.0);
        PerfMonitor.report("pbh_init_start", null, new JSONObject().put("delay_ms", 300));
        PerfMonitor.report("pbh_not_sampled", null, new JSONObject());
        HybridContextHolder.reportError(new IllegalStateException(), "unreachable", Collections.emptyMap());

        // The JSON passed to report arrives as the metric argument, giving
        // pbh_init_start{"delay_ms":300}.
        assertEquals(Collections.singletonList("pbh_init_start{\"delay_ms\":300}"), events);
        // The gateway adds pumbaa_exception_type=hybrid to the attributes, which were empty when
        // passed.
        assertEquals(Collections.singletonList("unreachable{pumbaa_exception_type=hybrid}"), errors);
    }
}
