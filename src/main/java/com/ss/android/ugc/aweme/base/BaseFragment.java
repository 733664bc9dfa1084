package com.ss.android.ugc.aweme.base;

import X.AwemeChangedEvent;
import X.EventBus3;
import X.MessageListener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The full app's page base. It receives the feed messages of EventBus3 (from onCreate to onDestroy
 * when longerRegister is true, else from onStart to onStop) and tells a page when it is shown
 * (resumed, not hidden, with the user-visible hint) and hidden again.
 */
public abstract class BaseFragment extends Fragment implements MessageListener {
    public boolean pageShown;
    public boolean hasShownOnce;

    /**
     * True keeps the page on the message bus while it is stopped (onCreate to onDestroy).
     */
    public boolean longerRegister() {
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
