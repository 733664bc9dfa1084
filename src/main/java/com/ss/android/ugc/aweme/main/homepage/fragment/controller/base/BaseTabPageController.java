/*
 * Keeps an ordered list of tab names and follows the lifecycle of the host's owner. The
 * constructor registers the controller as an observer of that lifecycle when both an owner and a
 * lifecycle exist. onDestroy removes it again through unregisterLifecycle, so a subclass that
 * overrides onDestroy needs to call the base version to end the registration.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.controller.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.PageHost;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabPageController implements DefaultLifecycleObserver {
    /**
     * Holds the tab names in the order last passed to updateTabs, and stays empty until the first
     * call.
     */
    public final List<String> tabs;

    public final PageHost context;

    public BaseTabPageController(PageHost host){
        context=host;
        LifecycleOwner lc = host.liteContext.getLifecycleOwner();
        if (lc != null) {
            Lifecycle lifecycle = lc.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        this.tabs=new ArrayList<>();
    }

    /**
     * Replaces the whole list instead of merging into it, so duplicates in tabList are kept and an
     * empty tabList removes every tab.
     */
    public void updateTabs(List<String> tabList,String localTabType){
        this.tabs.clear();
        this.tabs.addAll(tabList);
    }
    /**
     * Looks the owner up again through the host instead of caching it, and does nothing when the
     * owner or its lifecycle is null.
     */
    public void unregisterLifecycle(){
        LifecycleOwner lc = context.liteContext.getLifecycleOwner();
        if (lc!=null){
            Lifecycle lifecycle = lc.getLifecycle();
            if (lifecycle!=null){
                lifecycle.removeObserver(this);
            }
        }
    }

    @Override public void onCreate(LifecycleOwner owner) {

    }

    @Override public void onStart(LifecycleOwner owner) {

    }

    @Override public void onResume(LifecycleOwner owner) {

    }

    @Override public void onPause(LifecycleOwner owner) {

    }

    @Override public void onStop(LifecycleOwner owner) {

    }

    @Override public void onDestroy(LifecycleOwner owner) {
        unregisterLifecycle();
    }
}
