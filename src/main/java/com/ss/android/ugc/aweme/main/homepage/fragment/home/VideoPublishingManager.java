/*
 * Tracks whether a video is being published for the home page, and controls a publishing view on
 * the top tabs. onResume submits a refresh task through Call. updateTabVisibility shows or hides
 * the publishing view based on the tab and a flag, and showTab switches the top tab only when a
 * switch is needed. onDestroy clears the publishing state, removes the manager from the owner's
 * lifecycle and passes publishObserver to LB on the CHECK_PUBLISHING_VIDEO event.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.home;

import X.Call;
import androidx.lifecycle.LifecycleOwner;
import X.ObservableValue;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.PageContext;
import X.EventCenter;
import X.PublishingFlags;
import X.ContextHolder;
import X.TabManager;
import X.TopTabState;

import Y.ACallableS1S0120000_2;
import Y.AwS1S0100000_2;

import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.tab.top.TopTabManager;

public final class VideoPublishingManager implements DefaultLifecycleObserver {
    public final TabManager pageManager;
    public boolean isPublishing;
    public FrameLayout publishingView;
    public final ObservableValue<Boolean> publishObserver;

    public VideoPublishingManager(TabManager pageManager) {
        super();
        this.pageManager=pageManager;
        this.publishObserver=new AwS1S0100000_2(this, 399);
    }

    public final ContextHolder getLiteContext(){
        return pageManager!=null?pageManager.liteContext:null;
    }

    public final PageContext getPageInfo(){
        return getLiteContext()!=null?getLiteContext().getPageContext():null;
    }

    /**
     * Returns early when there is no top tab state or the tab is already current, so selectTab
     * runs only for a real switch.
     */
    public static void showTab(String tabName){
        TopTabState topTabState = TopTabManager.getTopTabState();
        if (topTabState==null){
            return;
        }
        if (topTabState.isCurrentTab(tabName)){
            return;
        }
        TopTabManager.selectTab(tabName, null);
    }

    public final void updateTabVisibility(String tabName){
        if (publishingView==null)return;
        // Shown on For You when the flag is on, on Following and Friends when it is off
        boolean hide=true;
        // For example, with PublishingFlags enabled, "FORYOU" gives hide false and the view is
        // shown, while "FRIENDS" gives hide true; an unknown tab name always hides it.
        switch (tabName){
            case "FOLLOWING":
                hide=PublishingFlags.isEnabled();
                break;
            case "FRIENDS":
                hide=PublishingFlags.isEnabled();
                break;
            case "FORYOU":
                hide=!PublishingFlags.isEnabled();
                break;
            default:
                hide=true;
        }
        FrameLayout view = this.publishingView;
        // INVISIBLE keeps the view's layout space, unlike GONE, so toggling it does not shift the
        // views around it.
        view.setVisibility(hide?View.INVISIBLE:View.VISIBLE);
    }

    /**
     * Runs asynchronously through Call.submit, so the state may not be updated yet when this
     * method returns. The task receives isFirstLaunch before stopPublishingVideo, the reverse of
     * this method's parameter order.
     */
    public final void refreshPublishingState(boolean stopPublishingVideo, boolean isFirstLaunch){
        Call.submit(new ACallableS1S0120000_2(this, isFirstLaunch, stopPublishingVideo, 0));
    }

    @Override public void onCreate(LifecycleOwner owner) {

    }

    @Override public void onStart(LifecycleOwner owner) {

    }

    @Override public final void onResume(LifecycleOwner owner) {
        // Every resume is treated as a first launch, with publishing not stopped.
        refreshPublishingState(false, true);
    }

    @Override public void onPause(LifecycleOwner owner) {

    }

    @Override public final void onStop(LifecycleOwner owner) {
    }

    @Override public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.isPublishing=false;
        // The owner passed in is used directly, so it must be non-null.
        lifecycleOwner.getLifecycle().removeObserver(this);
        EventCenter.INSTANCE.getEvent("CHECK_PUBLISHING_VIDEO").LB(publishObserver);
    }
}
