/*
 * Runs a full app start and prints the result rather than asserting it. The server must exist
 * before the application does, which is why its URL goes through a system property in the
 * class-level setup. The test then resolves and builds the manifest's launcher activity. If a feed
 * pager is on screen, it waits for the first video, clicks consent if shown and steps the pager to
 * that video. Only then is the view tree printed.
 */
package com.talnenia.musically.go.mini;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import app.core.AwemePagerAdapter;
import app.core.FeedPlaceholderPresenter;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.tiktok.lite.go.R;

import common.FeedViewPager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its manifest declares it (application, then the launcher activity) against the API server
 * stand-in (apiserver.ApiServer), and prints each view on screen once the For You feed's first page has arrived:
 * as a new user, it accepts the consent page and swipes up past the feed's cards to the first video.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Static, so the class-level start and stop work on the same single server.
     */
    private static ApiServer server;

    /** Runs before Robolectric creates the application, so the app's API clients get the server's URL. */
    @BeforeClass
    public static void startApiServer() throws IOException {
        server = new ApiServer();
        System.setProperty("minilite.api.base_url", server.baseUrl());
        System.out.println("api server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopApiServer() {
        // Stops the server once every test in the class has run.
        server.stop();
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Loads the resolved class by name, so the test builds whatever the manifest marks as
        // launcher rather than a fixed class.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("activity: " + activity.getClass().getName());
        // Null when the launcher screen has no such pager. In that case the waiting and swiping
        // are skipped and only the tree is printed.
        FeedViewPager feed = activity.findViewById(R.id.dwc);
        if (feed != null) {
            // The adapter is checked first, so firstVideo, which reads the adapter's items, is
            // never called without one.
            idleUntil(() -> feed.getAdapter() != null && firstVideo(feed) != null);
            View consent = activity.findViewById(R.id.dd9);
            // The view is clicked only when it exists and is shown. Idling afterwards lets the
            // click's effects run.
            if (consent != null && consent.isShown()) {
                consent.performClick();
                ShadowLooper.idleMainLooper();
            }
            // The consent page and the interest card come before the videos.
            int first = ((AwemePagerAdapter) feed.getAdapter()).items.indexOf(firstVideo(feed));
            // If the wait timed out with no video, indexOf(null) gives -1 and this loop never
            // runs. Each step moves one page, and idling the looper for 1 s lets that page settle.
            while (feed.getCurrentItem() < first) {
                feed.setCurrentItemInternalWithPopulatePending(feed.getCurrentItem() + 1);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
        // Printing from the decor view covers the whole window, not just the activity's content
        // view.
        print(activity.getWindow().getDecorView(), 0);
    }

    /** The feed's first video (an item that is no card), or null. */
    private static Aweme firstVideo(FeedViewPager feed) {
        // Items whose awemeType is one of the placeholder types are skipped, so the first other
        // item is returned. The adapter must be set, or this throws.
        for (Aweme item : ((AwemePagerAdapter) feed.getAdapter()).items) {
            if (!FeedPlaceholderPresenter.placeholderTypes.contains(item.awemeType)) {
                return item;
            }
        }
        return null;
    }

    /** Runs the main looper, giving the app's background work and the server time, until done or 5 s pass. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give about 5 s. On timeout the method returns without error, and the
        // caller goes on with whatever is on screen.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Prints one line per view, indented two spaces per level of depth, then recurses into a
     * ViewGroup's children in child order.
     */
    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws a RuntimeException for ids with no resource name, such
            // as generated ids. The raw number is printed instead.
            try {
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        // Views that are not visible are marked: GONE prints as gone, and anything else as
        // invisible.
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
