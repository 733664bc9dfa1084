/*
 * Gives each page two lifecycle-driven duties on top of Fragment. It registers with EventBus3 for
 * the span that longerRegister picks, and it turns the resumed, hidden and user-visible-hint
 * signals into single onPageShow and onPageHide calls. Every visibility change funnels through
 * updatePageVisible or onPause into dispatchPageVisible, which fires hooks only on a real
 * transition.
 */
package com.ss.android.ugc.aweme.base;

import X.AwemeChangedEvent;
import X.EventBus3;
import X.ImmersionBarHelper;
import X.MessageListener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.tux.system.TuxImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * The full app's page base. It receives the feed messages of EventBus3 (from onCreate to onDestroy
 * when longerRegister is true, else from onStart to onStop) and tells a page when it is shown
 * (resumed, not hidden, with the user-visible hint) and hidden again. It also keeps the page's
 * mob (event log) params, such as enter_from.
 */
public abstract class BaseFragment extends Fragment implements MessageListener {
    /**
     * The last state handed to the hooks; dispatchPageVisible compares against it to drop repeats.
     */
    public boolean pageShown;
    /**
     * Never reset, so onPageFirstShow runs at most once per instance, before the first onPageShow,
     * even across hide and show cycles.
     */
    public boolean hasShownOnce;
    public final Map<String, String> mobParams = new HashMap<>();

    public void addMobParam(String key, String value) {
        mobParams.put(key, value);
    }

    /**
     * The mob param under key, or "" when there is none.
     */
    public String getMobData(String key) {
        // A key stored with a null value also reads back as empty.
        String value = mobParams.get(key);
        return value != null ? value : "";
    }

    /**
     * Dark status bar font on the hosting activity when dark is true, light otherwise.
     */
    public void setStatusBarDarkMode(boolean dark) {
        TuxImmersionBar bar = ImmersionBarHelper.create(this);
        bar.statusBarDarkFont(dark);
        bar.init();
    }

    /**
     * True keeps the page on the message bus while it is stopped (onCreate to onDestroy).
     */
    public boolean longerRegister() {
        // Must return the same value for the fragment's whole life. onCreate, onStart and onStop
        // each call it, and a changed answer would pair a register with the wrong unregister.
        return false;
    }

    @Override
    public void onMessage(AwemeChangedEvent event) {
    }

    public void onPageFirstShow() {
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    /**
     * Example: pausing while shown calls onPageHide once. A later onHiddenChanged(true) finds
     * pageShown already false and returns.
     */
    private void dispatchPageVisible(boolean show) {
        if (show == pageShown) {
            return;
        }
        pageShown = show;
        if (!show) {
            onPageHide();
            return;
        }
        if (!hasShownOnce) {
            hasShownOnce = true;
            onPageFirstShow();
        }
        onPageShow();
    }

    private void updatePageVisible() {
        dispatchPageVisible(isResumed() && !isHidden() && getUserVisibleHint());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (longerRegister()) {
            EventBus3.get().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!longerRegister()) {
            EventBus3.get().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePageVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides without checking hidden or the hint, because a paused page never passes
        // updatePageVisible's isResumed test. onResume recomputes the full condition.
        dispatchPageVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!longerRegister()) {
            EventBus3.get().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unconditional, so it also ends the registration that onCreate made when longerRegister
        // is true.
        EventBus3.get().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updatePageVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updatePageVisible();
    }
}
