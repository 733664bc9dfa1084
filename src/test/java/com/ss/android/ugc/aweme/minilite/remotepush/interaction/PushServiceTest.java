/*
 * Checks PushService. handlePushClick copies rule_id from the URI into the intent and logs
 * "push_click" in AppLog.events only when msg_from is 1 and rule_id is numeric. init creates the
 * "other_channel" notification channel with high importance, no sound and badges shown. setUp
 * clears the shared AppLog.events before each test, so a leftover event cannot satisfy or break an
 * assertion.
 */
package com.ss.android.ugc.aweme.minilite.remotepush.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import app.core.AppContextManager;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.main.IntentWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {
    @Before
    public void setUp() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        // The clear is done while holding the list's own monitor, so a writer that locks the same
        // list cannot interleave with it.
        synchronized (AppLog.events) {
            AppLog.events.clear();
        }
    }

    /**
     * Builds an intent that carries only msg_from; the tests use 1 for a push click and 2 for a
     * click from elsewhere.
     */
    private static IntentWrapper click(int msgFrom) {
        IntentWrapper intent = new IntentWrapper();
        intent.putExtra("msg_from", msgFrom);
        return intent;
    }

    @Test
    public void clickFromPushTakesRuleIdFromUriAndIsLogged() {
        IntentWrapper intent = click(1);
        // The first argument is true in every test; the gids parameter is not checked by any
        // assertion.
        new PushService().handlePushClick(true, intent, Uri.parse("snssdk://aweme/detail?rule_id=42&gids=12,34"));
        assertEquals("42", intent.getStringExtra("rule_id"));
        assertTrue(AppLog.events.contains("push_click"));
    }

    @Test
    public void nonNumericRuleIdDropsTheEvent() {
        IntentWrapper intent = click(1);
        new PushService().handlePushClick(true, intent, Uri.parse("snssdk://aweme/detail?rule_id=abc"));
        // A rule_id that is not numeric is still copied into the intent, but no event is logged.
        assertEquals("abc", intent.getStringExtra("rule_id"));
        assertFalse(AppLog.events.contains("push_click"));
    }

    @Test
    public void clickFromElsewhereIsNotLogged() {
        // Even with a numeric rule_id, msg_from 2 logs nothing.
        new PushService().handlePushClick(true, click(2), Uri.parse("snssdk://aweme/detail?rule_id=42"));
        assertFalse(AppLog.events.contains("push_click"));
    }

    @Test
    public void initCreatesTheHighImportanceChannelWithoutSound() {
        Context context = RuntimeEnvironment.getApplication();
        new PushService().init(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is looked up by id right after init, so init must create it synchronously.
        NotificationChannel channel = manager.getNotificationChannel("other_channel");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        // The channel has no sound and still allows badges.
        assertEquals(null, channel.getSound());
        assertTrue(channel.canShowBadge());
    }
}
