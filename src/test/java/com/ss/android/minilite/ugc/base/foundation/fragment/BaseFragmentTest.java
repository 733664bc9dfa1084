/*
 * Checks the order of BaseFragment's page show and hide callbacks between a parent page and a
 * child page nested inside it. Page logs each callback, tagged with its fragment tag, into a
 * static list. The test clears the list first, so the log reflects only this test.
 */
package com.ss.android.minilite.ugc.base.foundation.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseFragmentTest {
    /**
     * Static so that every Page instance writes into the same list; the test clears it before
     * starting.
     */
    static final List<String> log = new ArrayList<>();

    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(requireContext());
            // The child is added into the view with this id, so a Page's root also serves as the
            // container for nested pages.
            view.setId(0x7f0a7f01);
            return view;
        }

        @Override
        public void onPageShow() {
            // super runs first, so BaseFragment's own handling precedes the log entry.
            super.onPageShow();
            log.add(getTag() + " show");
        }

        @Override
        public void onPageHide() {
            super.onPageHide();
            log.add(getTag() + " hide");
        }
    }

    @Test
    public void childPageIsShownAfterItsParentAndHiddenBeforeIt() {
        log.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page parent = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent, "parent").commitNow();
        Page child = new Page();
        // commitNow attaches the child at once into the parent's view, which already exists
        // because the parent was committed with commitNow.
        parent.getChildFragmentManager().beginTransaction().add(0x7f0a7f01, child, "child").commitNow();
        // Idling the looper runs any show callback that was posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("parent show", "child show"), log);

        activity.getSupportFragmentManager().beginTransaction().hide(parent).commitNow();
        // Hiding only the parent also hides the child, and the child reports first, the reverse of
        // the show order.
        assertEquals(Arrays.asList("parent show", "child show", "child hide", "parent hide"), log);
    }
}
