/*
 * Tests the why-this-video service against the shared Foryou feed channel: each test appends its
 * video, selects it, and restores the items and the selected index in finally. The first test
 * subscribes to click events, posts a why_this_video_click bus event, and expects the panel source
 * to be stored, two AppLog events and the reasons sheet on the activity in ActivityStack. The
 * second checks when the entry may show and how the why_this_post_reverse setting turns it off.
 */
package com.ss.android.ugc.aweme.compliance.business.whythisvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import X.BusEvent;
import X.EventBus;
import X.ReasonListView;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.FeedChannel;
import app.core.FeedManagerRegistry;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.bytedance.tux.sheet.sheet.TuxSheet;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.compliance.business.whythispost.ui.ContainerFragment;
import com.ss.android.ugc.aweme.feed.model.RecReason;
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhyThisVideoServiceTest {
    @Test
    public void aClickOnTheForYouVideoOpensItsReasonsSheetThroughTheNoticeQueue() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The sheet is looked up on this activity, so the activity is added to ActivityStack for
        // the service to reach and removed in finally.
        ActivityStack.sActivityStack.add(activity);
        RecReason reason = new RecReason();
        reason.text = "Popular in your region";
        Aweme aweme = new Aweme();
        aweme.aid = "v1";
        aweme.recReasonsStruct = new RecReasonsStruct();
        aweme.recReasonsStruct.reasons = Collections.singletonList(reason);
        FeedChannel channel = FeedManagerRegistry.INSTANCE.getOrCreate("Foryou");
        // The previous selection is saved because the channel comes from a shared registry and
        // outlives this test.
        int selectedBefore = channel.selectedIndex;
        channel.items.add(aweme);
        // Selecting the last index makes the appended video the current one.
        channel.selectedIndex = channel.items.size() - 1;
        WhyThisVideoService service = new WhyThisVideoService();
        try {
            // Subscribing is paired with unsubscribing in finally, so the bus does not keep this
            // service after the test.
            service.subscribeClickEvents();
            // The event's map carries panel_source, and the assertion below expects the service to
            // copy it into panelSource.
            EventBus.post(new BusEvent("why_this_video_click", Collections.singletonMap("panel_source", "long_press")));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("long_press", service.panelSource);
            // AppLog.events holds the logged event names, and both the click event and the
            // reason-shown event must be there.
            assertTrue(AppLog.events.contains("click_why_this_video"));
            assertTrue(AppLog.events.contains("show_why_this_post_reason"));
            TuxSheet sheet = (TuxSheet) activity.getSupportFragmentManager().findFragmentByTag("WhyThisPost");
            ReasonListView list = (ReasonListView) ((ContainerFragment) sheet.contentFragment).flipper.getChildAt(0);
            assertEquals("Popular in your region", ((TextView) list.getChildAt(0)).getText().toString());

            // Without reasons (and neither experiment on) nothing opens and no click is logged.
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // Removing the reasons and the earlier click event lets the second call show that
            // nothing is logged or opened.
            aweme.recReasonsStruct = null;
            AppLog.events.remove("click_why_this_video");
            service.showWhyThisVideo(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("WhyThisPost"));
            assertTrue(!AppLog.events.contains("click_why_this_video"));
        } finally {
            service.unsubscribeClickEvents();
            ActivityStack.sActivityStack.remove(activity);
            channel.items.remove(aweme);
            channel.selectedIndex = selectedBefore;
        }
    }

    @Test
    public void theEntryNeedsAnAuthoredNonAdVideoWithReasonsAndTheReverseSwitchOff() {
        Aweme aweme = new Aweme();
        aweme.video = new Video();
        aweme.author = new User();
        aweme.recReasonsStruct = new RecReasonsStruct();
        // Uses the same shared-channel setup as the first test, undone in finally.
        FeedChannel channel = FeedManagerRegistry.INSTANCE.getOrCreate("Foryou");
        int selectedBefore = channel.selectedIndex;
        channel.items.add(aweme);
        channel.selectedIndex = channel.items.size() - 1;
        WhyThisVideoService service = new WhyThisVideoService();
        // One settings object is reused, and its property is overwritten to flip the switch;
        // finally sets it back to 0 so later reads see it off.
        JsonObject reverse = new JsonObject();
        try {
            // A video, an author and an empty reasons struct are enough for the entry to show
            // while the switch is off.
            assertTrue(service.canShowWhyThisVideo());
            reverse.addProperty("why_this_post_reverse", 1);
            SettingsManager.getInstance().updateSettings(reverse);
            assertFalse(service.canShowWhyThisVideo());
            reverse.addProperty("why_this_post_reverse", 0);
            SettingsManager.getInstance().updateSettings(reverse);
            // The legacy path (both experiments off) needs reasons; an ad never shows the entry.
            aweme.recReasonsStruct = null;
            assertFalse(service.canShowWhyThisVideo());
            aweme.recReasonsStruct = new RecReasonsStruct();
            // The reasons are restored first, so the false here comes from isAd alone.
            aweme.isAd = true;
            assertFalse(service.canShowWhyThisVideo());
        } finally {
            reverse.addProperty("why_this_post_reverse", 0);
            SettingsManager.getInstance().updateSettings(reverse);
            channel.items.remove(aweme);
            channel.selectedIndex = selectedBefore;
        }
    }
}
