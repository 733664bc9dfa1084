/*
 * Tests how RouterPageMonitor reports activity jumps. MonitorActivityLifecycleListener sees
 * activities being created, and the dispatcher from getDispatcher records the start call that led
 * to each one. init() resets the monitor's static state and installs a config whose reporter puts
 * each event name and its JSON into two parallel lists, so an event is found by the index of its
 * name. reset clears the same statics after each test.
 */
package com.bytedance.router.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.router.monitor.page.PageRouterHandlerKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterPageMonitorTest {
    public static class SourceActivity extends Activity {
    }

    public static class DestActivity extends Activity {
    }

    private final List<String> names = new ArrayList<>();
    private final List<JSONObject> events = new ArrayList<>();

    private void init(boolean enable) {
        // The statics are cleared before initConfig so that the config given here is the one in
        // force.
        RouterPageMonitor.sInit = false;
        RouterPageMonitor.routerPageEventDispatcher = null;
        RouterPageMonitor.INSTANCE.initConfig(() -> new RouterPageMonitor.RouterPageConfig(enable, (name, params) -> {
            names.add(name);
            events.add(params);
        }, activity -> false, false));
    }

    @After
    public void reset() {
        RouterPageMonitor.sInit = false;
        RouterPageMonitor.routerPageEventDispatcher = null;
        RouterPageMonitor.routerPageConfig = null;
    }

    @Test
    public void startedActivityIsReportedAsJumpFromTheStartingActivity() throws Exception {
        init(true);
        MonitorActivityLifecycleListener listener = new MonitorActivityLifecycleListener();
        Activity source = Robolectric.buildActivity(SourceActivity.class).get();
        listener.onActivityCreated(source, null);
        // The jump mark extra tags the intent; the destination is later reported with
        // is_router_jump 1.
        Intent intent = new Intent(source, DestActivity.class).putExtra(Constants.KEY_ROUTER_JUMP_MARK, true);
        // Tells the dispatcher, before the destination exists, which activity started the intent
        // and through which system method.
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(source, intent, "Context_startActivity_1");
        Activity dest = Robolectric.buildActivity(DestActivity.class, intent).get();
        listener.onActivityCreated(dest, null);

        // lastIndexOf takes the newest jump report, because creating the source activity also
        // emits one, as an App.Start.
        int jump = names.lastIndexOf("nx_router_jump");
        JSONObject report = events.get(jump);
        assertEquals(SourceActivity.class.getName(), report.getString("source_page"));
        assertEquals("Activity", report.getString("source_type"));
        assertEquals(DestActivity.class.getName(), report.getString("dest_page"));
        assertEquals("Context_startActivity_1", report.getString("system_method"));
        // router_page_jump is a separate event from nx_router_jump, reported for the destination
        // page.
        JSONObject pageJump = events.get(names.lastIndexOf("router_page_jump"));
        assertEquals(DestActivity.class.getName(), pageJump.getString("page_name"));
        assertEquals(1, pageJump.getInt("is_router_jump"));
    }

    @Test
    public void activityWithoutJumpTokenIsReportedAsAppStart() throws Exception {
        init(true);
        // No dispatcher call and no jump mark come before this activity is created.
        new MonitorActivityLifecycleListener().onActivityCreated(Robolectric.buildActivity(DestActivity.class).get(), null);
        JSONObject report = events.get(names.indexOf("nx_router_jump"));
        // With no known starter, the source is reported as App.Start, of type System.
        assertEquals("App.Start", report.getString("source_page"));
        assertEquals("System", report.getString("source_type"));
    }

    @Test
    public void disabledMonitorUsesTheEmptyDispatcherAndReportsNothing() {
        init(false);
        // With enable false, getDispatcher returns the shared emptyDispatcher instance.
        assertSame(PageRouterHandlerKt.emptyDispatcher, RouterPageMonitor.INSTANCE.getDispatcher());
        new MonitorActivityLifecycleListener().onActivityCreated(Robolectric.buildActivity(DestActivity.class).get(), null);
        // The lifecycle listener reports nothing either.
        assertTrue(names.isEmpty());
    }
}
