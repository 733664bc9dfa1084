/*
 * Drives MainRootFragment inside a bare BaseActivity under Robolectric and checks three
 * behaviours. A failed download event added to the FullAppModule repository turns loggedIn off,
 * shows the bar held in R.id.dmv and leaves the pager on page 0. openFeedPage replaces the pager's
 * page-1 placeholder with a profile fragment. setFraction called from a worker thread reaches
 * progress listeners only once the main looper runs. Every test gets a fresh activity and fragment
 * from attach.
 */
package com.ss.android.ugc.aweme.minilite.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import app.core.FullAppModule;
import app.core.AppContextManager;
import app.core.AppHolder;
import app.core.BaseActivity;
import app.core.DownloadEvent;
import app.core.DownloadState;
import app.core.ProgressListener;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainRootFragmentTest {
    public static class HostActivity extends BaseActivity {
    }

    private HostActivity activity;
    private MainRootFragment root;

    @Before
    public void attach() {
        // Both static application holders are filled before the activity is built, so they are
        // already set when activity and fragment setup code runs.
        AppContextManager.application = RuntimeEnvironment.getApplication();
        AppHolder.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        root = new MainRootFragment();
        // commitNow attaches the fragment synchronously, so root's views and pager exist when each
        // test body starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, root).commitNow();
    }

    @Test
    public void aFailedFullAppInstallShowsTheBarAndEndsTheInstall() {
        // Forced true first, so the later assertFalse proves that the failure event cleared the
        // flag rather than finding it already false.
        root.loggedIn = true;
        FullAppModule.get().getRepository().add(new DownloadEvent(DownloadState.ON_FAILURE));
        // The repository event is expected to reach the fragment through the main looper; idling
        // runs that queued work before the assertions.
        ShadowLooper.idleMainLooper();
        assertFalse(root.loggedIn);
        // The bar is the first child of the R.id.dmv container and is read from the activity's
        // view tree.
        View bar = ((ViewGroup) activity.findViewById(R.id.dmv)).getChildAt(0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, root.viewPager.getCurrentItem());
    }

    @Test
    public void tappingAnAuthorOpensTheProfilePageInPlaceOfThePlaceholder() {
        // The pager is laid out with the placeholder on page 1 first.
        root.viewPager.measure(1080, 1920);
        // A 1080x1920 layout lets the pager create its pages so the placeholder is added before
        // the swap; the idle that follows runs the queued fragment work.
        root.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        assertTrue(root.placeholderFragment.isAdded());
        // A local reference is kept because the field is expected to be null after the swap, and
        // the old instance must still be checked for visibility.
        WhitePlaceholderFragment placeholder = root.placeholderFragment;
        Aweme aweme = new Aweme();
        aweme.author = new User();
        aweme.author.uid = "301";
        // openFeedPage is expected to return true when it accepts the item; "click_head" is the
        // entry label passed with it.
        assertTrue(root.getFeedNavigator().openFeedPage(aweme, "click_head"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, root.viewPager.getCurrentItem());
        assertSame(aweme, root.profileFragment.aweme);
        assertTrue(root.profileFragment.isAdded());
        assertNull(root.placeholderFragment);
        // The profile fragment's view must sit directly in the pager, in the slot the placeholder
        // held.
        assertTrue(root.profileFragment.getView().getParent() == root.viewPager);
        assertFalse(placeholder.isVisible());
        // The entry label was used once by the page change.
        assertNull(root.pendingTab);
    }

    @Test
    public void aFractionSetOffTheMainThreadReachesListenersOnTheMainLooper() throws Exception {
        float[] heard = new float[2];
        root.progressListeners.add((ProgressListener) (cur, total) -> {
            heard[0] = cur;
            heard[1] = total;
        });
        // After join the worker has finished, yet heard[0] is still 0, which shows that
        // setFraction posts the update instead of calling listeners on the calling thread.
        Thread worker = new Thread(() -> root.setFraction(40f, 100f));
        worker.start();
        worker.join();
        assertEquals(0f, heard[0], 0f);
        ShadowLooper.idleMainLooper();
        // Once the looper runs, offsetX takes the current value, 40, and the listener gets both 40
        // and the total, 100.
        assertEquals(40f, root.offsetX, 0f);
        assertEquals(40f, heard[0], 0f);
        assertEquals(100f, heard[1], 0f);
    }
}
