/*
 * Checks two bridge methods. The live recharge method fails with a message when the top activity
 * on ActivityStack is not a FragmentActivity, or when the live module is absent. The unlogin digg
 * method answers with code 1 and the ids held by the IUnloginDiggService. Tests push activities
 * onto the static stack, so the @After method empties it.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.BridgeCallback;
import X.ServiceRegistry;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.ss.android.ugc.aweme.IUnloginDiggService;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveAndDiggBridgeMethodsTest {
    @After
    public void clearStack() {
        ActivityStack.sActivityStack.clear();
    }

    /**
     * Runs the recharge method with an empty request and returns the failure message, or "success"
     * if it succeeded, so the tests only compare strings.
     */
    private String rechargeFailure() {
        String[] failure = new String[1];
        new XOpenLiveRechargeMethod().handle(new JSONObject(), new BridgeCallback() {
            public void onSuccess(JSONObject r) { failure[0] = "success"; }
            public void onFailure(int code, String msg) { failure[0] = msg; }
        });
        return failure[0];
    }

    @Test
    public void rechargeWithoutAFragmentActivityOnTopFails() {
        // A plain Activity on top fails the type check, whose message starts with a fixed prefix
        // followed by details.
        ActivityStack.sActivityStack.add(Robolectric.buildActivity(Activity.class).create().get());
        assertTrue(rechargeFailure().startsWith("context is not FragmentActivity:"));
    }

    @Test
    public void rechargeFromAFragmentActivityEndsWithoutTheLiveModule() {
        ActivityStack.sActivityStack.add(Robolectric.buildActivity(FragmentActivity.class).create().get());
        assertEquals("livesdk aab is not installed", rechargeFailure());
    }

    @Test
    public void unloginDiggListAnswersTheServiceIds() {
        List<String> ids = ServiceRegistry.getService(IUnloginDiggService.class, false).getUnloginDiggList();
        // The id is added straight into the list the service returns, so the method sees it; the
        // finally block removes it again so later tests do not see it.
        ids.add("7001");
        try {
            Object[] result = new Object[1];
            // The request and the third argument are null; the lambda stores the answer, which is
            // a Map rather than a JSONObject.
            new UnLoginDiggMethod().handle(null, r -> result[0] = r, null);
            Map<?, ?> answer = (Map<?, ?>) result[0];
            assertEquals(1, answer.get("code"));
            assertTrue(((List<?>) answer.get("ids")).contains("7001"));
        } finally {
            ids.remove("7001");
        }
    }
}
