/*
 * Checks how MiniDramaTopFragment holds readiness requests until it has a child content fragment.
 * Content is a ReadyHost that only records the args it is asked to run with. The first test
 * attaches the page to an activity, queues a request, then sets content and shows the tab; the
 * second does the same on a page never attached to an activity.
 */
package com.ss.android.ugc.aweme.minidrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.layout.DataCallback;
import app.layout.MiniDramaManager;
import app.layout.ReadyHost;

import com.ss.android.ugc.aweme.base.BaseFragment;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiniDramaTopFragmentTest {
    public static class Content extends BaseFragment implements ReadyHost {
        /**
         * Holds the args of every runWhenReady call, in order; the callback is ignored.
         */
        final List<Map<String, Object>> requests = new ArrayList<>();

        @Override
        public void notifyReady() {
        }

        @Override
        public void runWhenReady(boolean forceSilent, Map<String, ?> args, DataCallback callback) {
            // Unchecked cast, so the args are kept exactly as given and the test can compare them
            // with the map it passed in.
            requests.add((Map<String, Object>) args);
        }
    }

    @Test
    public void withoutDramaDataTheLoadingViewShowsAndRequestsWaitForTheContent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiniDramaTopFragment page = new MiniDramaTopFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.b3j).getVisibility());
        // Without drama data, the attached page registers itself in
        // MiniDramaManager.pendingFragments.
        assertTrue(MiniDramaManager.pendingFragments.contains(page));

        Map<String, Object> args = Collections.singletonMap("enter_from", "homepage_series");
        page.runWhenReady(false, args, null);
        // With no content set, the request is parked instead of run.
        assertEquals(1, page.getPendingReadinessActions().size());

        Content content = new Content();
        page.setChildFragment(content);
        // Content is set before the tab is shown, and onTabVisible is where the parked request is
        // expected to reach it.
        page.onTabVisible();
        assertEquals(Collections.singletonList(args), content.requests);
        assertTrue(page.getPendingReadinessActions().isEmpty());

        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Removing the page takes it out of the pending set again.
        assertFalse(MiniDramaManager.pendingFragments.contains(page));
    }

    @Test
    public void aTabShownBeforeItsContentRunsTheWaitingRequestsOnceTheContentIsSet() {
        MiniDramaTopFragment page = new MiniDramaTopFragment();
        page.onTabVisible();
        Map<String, Object> args = Collections.singletonMap("enter_from", "homepage_series");
        page.runWhenReady(false, args, null);

        Content content = new Content();
        page.setChildFragment(content);
        // This second onTabVisible, after content is set, runs the request; the first one had no
        // content to run it on.
        page.onTabVisible();
        assertEquals(Collections.singletonList(args), content.requests);
        assertTrue(page.getPendingReadinessActions().isEmpty());
    }
}
