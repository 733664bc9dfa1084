/*
 * Robolectric tests for the API-calling monitor: how a hooked setCookie call is reported, and how
 * a fuse rule stops a contacts call, even when hooked calls happen inside the rule. The tests
 * share static state: ApiCallingServiceImpl.isInitSucc, ApiCallingSwitchHolder.config,
 * EventPipeline.rules and AggregatedEvent.eventsById. The last two tests set the init flag and
 * switch by hand instead of calling init. Each removes its rule and clears the switch in a finally
 * block so later tests start without them.
 */
package com.bytedance.pumbaa.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import X.ApiCallingInitParams;
import X.ApiCallingMonitorParams;
import X.ApiCallingSwitchHolder;

import android.app.Application;

import com.bytedance.helios.statichook.api.ActionInvoker;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.pumbaa.core.event.EventPipeline;
import com.bytedance.pumbaa.core.event.EventRule;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallingActionInvokerTest {

    /** A hooked CookieManager.setCookie call (Helios runs the invokers ApiHookConfig lists) is reported with its cookie's parts. */
    @Test
    public void aSetCookieCallIsReportedWithItsCookieParams() {
        Application app = RuntimeEnvironment.getApplication();
        // The first map's default of 1.0 comes back as the report's api_sample value.
        ApiCallingServiceImpl.instance().init(new ApiCallingInitParams(app, false), new ApiCallingMonitorParams(null),
                new ApiCallingConfig(true, Collections.singletonMap("default", 1.0), Collections.singletonMap("default", 0.0),
                        60L, Collections.emptyList()), null);
        // Clearing the aggregated events makes the report from this one hooked call the only entry
        // counted below.
        AggregatedEvent.eventsById.clear();

        HeliosApiHook hook = new HeliosApiHook();
        // The descriptor matches setCookie taking two Strings and returning void.
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;Ljava/lang/String;)V", "");
        Object[] args = {"https://example.com/account", "sid=abc; Path=/x; Secure; Priority=High"};
        // preInvoke must not intercept, so the call proceeds; the report is made only once
        // postInvoke runs with the call's result.
        Result pre = hook.preInvoke(11025, "android/webkit/CookieManager", "setCookie", null, args, "void", extraInfo);
        assertFalse(pre.intercept);
        hook.postInvoke(null, 11025, "android/webkit/CookieManager", "setCookie", null, args, extraInfo, true);

        assertEquals(1, AggregatedEvent.eventsById.size());
        AggregatedEvent reported = AggregatedEvent.eventsById.values().iterator().next();
        Map<?, ?> cookie = (Map<?, ?>) reported.statusMap.get("cookieparams");
        assertNotNull(cookie);
        assertEquals("sid", cookie.get("Name"));
        // The domain comes from the URL argument's host, while the path and the Secure flag come
        // from the cookie string's own attributes.
        assertEquals("example.com", cookie.get("Domain"));
        assertEquals("/x", cookie.get("Path"));
        assertEquals("1", cookie.get("Secure"));
        // The cookie sets no HttpOnly attribute, which is reported as pns-null.
        assertEquals("pns-null", cookie.get("HttpOnly"));
        // Priority has no slot of its own, so it is listed by field name only, without its value.
        assertEquals(Collections.singletonList(Collections.singletonMap("field_name", "Priority")),
                cookie.get("cookie_content_fields"));
        assertEquals(1.0, reported.statusMap.get("api_sample"));
    }

    /** With contact control on, a contacts call a "fuse" rule hits is stopped. */
    @Test
    public void aFuseRuleStopsAContactsCall() throws Exception {
        ApiCallingServiceImpl.isInitSucc = true;
        ApiCallingSwitchHolder.config = new ApiCallingSwitch(true, false);
        // The rule matches only event id 2945, so the call with 2881 below passes.
        EventRule fuse = new EventRule("fuse", event -> event.getEventId().equals("2945"));
        EventPipeline.rules.add(fuse);
        try {
            ApiCallingActionNewArchInvoker invoker = new ApiCallingActionNewArchInvoker();
            Object[] args = {new String[]{"android.permission.READ_CONTACTS"}};
            // Both calls carry the same READ_CONTACTS arguments; only the one whose id the rule
            // matches is intercepted.
            assertTrue(invoker.preInvoke(2945, "", "", null, args, "", new ExtraInfo(false, "", "")).intercept);
            assertFalse(invoker.preInvoke(2881, "", "", null, args, "", new ExtraInfo(false, "", "")).intercept);
        } finally {
            EventPipeline.rules.remove(fuse);
            ApiCallingSwitchHolder.config = null;
        }
    }

    /** Hooked calls the pipeline makes while a contacts call is checked all return early, not only the first. */
    @Test
    public void hookedCallsInsideTheCheckAllReturnEarly() throws Exception {
        ApiCallingServiceImpl.isInitSucc = true;
        ApiCallingSwitchHolder.config = new ApiCallingSwitch(true, false);
        ActionInvoker invoker = new ApiCallingActionNewArchInvoker();
        Object[] args = {new String[]{"android.permission.READ_CONTACTS"}};
        // nested holds the intercept results of two hooked calls made from inside the rule, and
        // calls counts rule runs so only the first run makes them.
        boolean[] nested = new boolean[2];
        int[] calls = {0};
        EventRule fuse = new EventRule("fuse", event -> {
            if (calls[0]++ == 0) {
                nested[0] = invoker.preInvoke(2945, "", "", null, args, "", new ExtraInfo(false, "", "")).intercept;
                nested[1] = invoker.preInvoke(2945, "", "", null, args, "", new ExtraInfo(false, "", "")).intercept;
            }
            // The rule matches every event, so the outer call is intercepted.
            return true;
        });
        EventPipeline.rules.add(fuse);
        try {
            assertTrue(invoker.preInvoke(2945, "", "", null, args, "", new ExtraInfo(false, "", "")).intercept);
            // Neither nested call was intercepted, showing the early return holds for the second
            // nested call as well as the first.
            assertFalse(nested[0]);
            assertFalse(nested[1]);
        } finally {
            EventPipeline.rules.remove(fuse);
            ApiCallingSwitchHolder.config = null;
        }
    }
}
