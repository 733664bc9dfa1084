/*
 * Runs the real MainActivity against a local ApiServer and follows playback on the For You feed.
 * Each test resets the feed registry, the consent flags and the cached A/B version, clicks
 * R.id.dd9 once the first real video has arrived, and then moves the ViewPager one page at a time.
 * After each step the main looper is idled for a second so that page changes and player callbacks
 * can settle. idleUntil and firstVideo are shared helpers, and firstVideo skips placeholder items
 * by their type.
 */
package com.ss.android.ugc.aweme.minilite.feed.fyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import apiserver.ApiServer;

import app.core.AbSettings;
import app.core.ApiBaseUrl;
import app.core.BasePlayerListener;
import app.core.ConsentDialog;
import app.core.ConsentManager;
import app.core.FeedManagerRegistry;
import app.core.FeedPlaceholderPresenter;
import app.core.LibraCachePrefs;
import app.core.PlaySession2;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.talnenia.musically.go.mini.MainActivity;
import com.tiktok.lite.go.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A new user's first video plays from the start: its cover goes at the first frame, which also sends the A/B request;
 * the author's profile pauses it and coming back resumes it. Pages swiped past are let go of.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPlaybackTest {
    /**
     * The local API server; its base URL is written into the static ApiBaseUrl before the activity
     * starts, and it records the abtest queries it receives.
     */
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        ApiBaseUrl.BASE_URL = server.baseUrl();
        // The For You feed manager lives in a process-wide registry, so it is released here to
        // make each test load a fresh feed from this server.
        FeedManagerRegistry.INSTANCE.release("Foryou");
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", false);
        ConsentDialog.consentStore.storeBoolean(ConsentManager.KEY_NUJ_FINISHED, false);
        // Starting from cache version 0 means the later wait for version 2 can only pass once this
        // test's own A/B request has stored its result.
        LibraCachePrefs.getPrefs().storeLong("KEY_CACHE_VERSION", 0L);
    }

    @After
    public void tearDown() {
        server.stop();
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", false);
        ConsentDialog.consentStore.storeBoolean(ConsentManager.KEY_NUJ_FINISHED, false);
    }

    @Test
    public void theFirstVideoPlaysPausesForTheAuthorsProfileAndResumes() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        FypFeedFragment feed = FypFeedFragmentTest.find(activity.getSupportFragmentManager());
        List<String> events = new CopyOnWriteArrayList<>();
        // The listener records only pause and resume events, each tagged with its key, so the list
        // shows their exact order.
        feed.feedListeners.add(new BasePlayerListener() {
            @Override
            public void onPausePlay(String key, PlaySession2 session) {
                events.add("pause " + key);
            }

            @Override
            public void onResumePlay(String key, PlaySession2 session) {
                events.add("resume " + key);
            }
        });
        idleUntil(() -> firstVideo(feed) != null);
        activity.findViewById(R.id.dd9).performClick();
        ShadowLooper.idleMainLooper();
        Aweme video = firstVideo(feed);
        // Moves forward one page at a time until the current page reaches the first real video's
        // index, passing over any placeholder pages in front of it.
        while (feed.viewPager.getCurrentItem() < feed.feedList.items.indexOf(video)) {
            feed.viewPager.setCurrentItemInternalWithPopulatePending(feed.viewPager.getCurrentItem() + 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        // The holder for the video's aid gives the cell view whose cover and R.id.dju visibility
        // are checked; both must be hidden while the video plays.
        View cell = feed.feedList.holders.get(video.aid).createView();
        assertEquals(View.GONE, cell.findViewById(R.id.cover).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.dju).getVisibility());
        assertTrue(feed.player.isPlaying());
        // The A/B request must happen exactly once, and its result shows up as cache version 2 and
        // as a save_local_max_fps value of 24 read through AbSettings.
        idleUntil(() -> LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", 0L) == 2L);
        assertEquals(1, server.abtestQueries.size());
        assertEquals(24, AbSettings.getInt(30, "save_local_max_fps", true, 31744));

        // Clicking R.id.dc5 in the cell must pause playback exactly once for this aid.
        cell.findViewById(R.id.dc5).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("pause " + video.aid), events);
        assertFalse(feed.player.isPlaying());
        // Going back must add exactly one resume event for the same aid, right after the pause.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("pause " + video.aid, "resume " + video.aid), events);
        assertTrue(feed.player.isPlaying());
    }

    @Test
    public void swipingOnLetsGoOfThePagesLeftBehind() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        FypFeedFragment feed = FypFeedFragmentTest.find(activity.getSupportFragmentManager());
        idleUntil(() -> firstVideo(feed) != null);
        activity.findViewById(R.id.dd9).performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 6; i++) {
            feed.viewPager.setCurrentItemInternalWithPopulatePending(feed.viewPager.getCurrentItem() + 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        // Six swipes from page 0 land on page 6, and at most three holders may remain, so pages
        // well behind the current one must have been dropped.
        assertEquals(6, feed.viewPager.getCurrentItem());
        assertTrue(feed.feedList.holders.keySet().toString(), feed.feedList.holders.size() <= 3);
    }

    /**
     * Returns the first item whose awemeType is not in FeedPlaceholderPresenter.placeholderTypes,
     * or null while nothing but placeholders (or nothing at all) has loaded.
     */
    private static Aweme firstVideo(FeedFragment feed) {
        for (Aweme item : feed.feedList.items) {
            if (!FeedPlaceholderPresenter.placeholderTypes.contains(item.awemeType)) {
                return item;
            }
        }
        return null;
    }

    /** Runs the main looper for 20 ms at a time, giving the app's background work and the server time. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds, about five seconds of sleeping, without failing; the caller's
        // next assertion then reports the timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
