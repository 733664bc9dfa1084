/*
 * Checks how the touch point service answers a JSB request. The answer map arrives through a
 * callback that the test stores in a field. A request can launch only when a pending page record
 * is waiting. Pending records and launch state are static, and clear empties both after every
 * test. A feed request is answered at once, while task_page launches on the waiting page and
 * answers only after its plan fetch ends.
 */
package com.bytedance.touchpoint.serviceimp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import X.PendingRecord;
import X.PendingRecordManger;
import X.RequestCallback;
import X.ServiceRegistry;
import X.TouchPointState;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.core.ApiBaseUrl;

import com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchPointModuleServiceImpTest {
    /**
     * Holds the last map passed to the request callback; null means no answer has come yet.
     */
    private Map<String, Object> answer;

    @After
    public void clear() {
        // Both stores are shared across tests, so anything left behind would change what the next
        // request finds.
        PendingRecordManger.instance.records.clear();
        TouchPointState.INSTANCE.clear();
    }

    private void startSupportComponent(String scene) {
        ITouchPointModuleService service = ServiceRegistry.getService(ITouchPointModuleService.class, false);
        // The answer can come during this call or later on the main looper, as the second test
        // shows.
        service.requestTouchPointWithCallback(scene, 0, null, new RequestCallback(result -> answer = result));
    }

    @Test
    public void withNoPageWaitingTheJsbCallIsAnsweredUnsuccessful() {
        startSupportComponent("feed");

        // With no pending record the answer comes at once: code 1, isSuccess and isLogin 0, and
        // empty data.
        assertEquals(1, answer.get("code"));
        assertEquals(0, answer.get("isSuccess"));
        assertEquals(0, answer.get("isLogin"));
        assertEquals("", answer.get("data"));
    }

    @Test
    public void aFeedRequestNeedsTheForegroundActivityWhileOthersLaunchOnTheWaitingPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the deep link is stored before the request reads it into
        // the launch.
        context.getSharedPreferences("touch_point_local_store", Context.MODE_PRIVATE).edit()
                .putString("appsflyer_deep_link", "https://example.com/invite").commit();
        Activity page = Robolectric.buildActivity(Activity.class).get();
        // The page is only created, never resumed, and the feed request below still fails with it
        // waiting.
        PendingRecordManger.instance.records.add(new PendingRecord(context, page, null));

        startSupportComponent("feed");
        assertEquals(0, answer.get("isSuccess"));

        // The base URL is set before the request because the launch starts its plan fetch against
        // it.
        ApiBaseUrl.BASE_URL = "http://127.0.0.1:1/";
        answer = null;
        startSupportComponent("task_page");
        // A launched request gives no answer synchronously; the answer waits for the fetch to
        // finish.
        assertNull(answer);
        // The launch is recorded in TouchPointState together with the waiting page and the stored
        // deep link.
        assertSame(page, TouchPointState.launched.get(0).activity);
        assertEquals("https://example.com/invite", TouchPointState.launched.get(0).requestInfo.deepLink);

        // No server answers the launch plan fetch: the page is then told the launch failed.
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(100);
            // Each pass waits 100 ms and then idles the main looper so that an answer posted there
            // can run. The loop stops once answer is set, or after about ten seconds.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, answer.get("isSuccess"));
    }
}
