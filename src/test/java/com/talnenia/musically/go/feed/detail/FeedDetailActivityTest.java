/*
 * Tests that FeedDetailActivity, opened with an intent naming a feed store key, an aid and an
 * enter source, shows that video from the named FeedManagerRegistry store in its detail fragment.
 * It also checks that back puts the shown aid and the exit method into the result intent. The
 * store is looked up by the same key the intent carries, so the opener and the detail page share
 * one list.
 */
package com.talnenia.musically.go.feed.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.AppContextManager;
import app.core.AppHolder;
import app.core.FeedDetailIntents;
import app.core.FeedManagerRegistry;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.tiktok.lite.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedDetailActivityTest {
    @Test
    public void aVideoOpensOnItsDetailPageFromTheOpenersStoreAndBackReportsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both app-wide holders point at the test application before the activity starts.
        AppContextManager.application = app;
        AppHolder.application = app;
        // The registry lives for the whole process, so releasing the key first drops anything an
        // earlier run left there. The store then holds only d1.
        FeedManagerRegistry.INSTANCE.release("detail-test");
        Aweme video = new Aweme();
        video.aid = "d1";
        video.video = new Video();
        FeedManagerRegistry.INSTANCE.getOrCreate("detail-test").items.add(video);

        Intent intent = FeedDetailIntents.createFeedDetailIntent(app, "detail-test", "d1", "personal_homepage");
        FeedDetailActivity activity = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().visible().get();
        // The root fragment is found by its container id. Its feedFragment value holds the detail
        // fragment that the assertions read.
        FeedDetailRootFragment root = (FeedDetailRootFragment) activity.getSupportFragmentManager().findFragmentById(R.id.dpt);
        FeedDetailFragment detail = (FeedDetailFragment) root.feedFragment.getValue();
        // The list fills asynchronously. The loop sleeps 20 ms and drains the main looper up to
        // 100 times, about 2 s in all, until an item arrives.
        for (int i = 0; i < 100 && detail.feedList.getCount() < 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, detail.feedList.getCount());
        assertEquals("d1", detail.feedList.getItem(0).aid);

        activity.onBackPressed();
        // getResultIntent returns the intent the activity set as its result while handling back.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("d1", result.getStringExtra("extra_exit_aid"));
        assertEquals("click_sys_back_icon", result.getStringExtra("extra_exit_method"));
    }
}
