/*
 * Connects a home page to the incentive service singleton across its lifecycle. onCreate and
 * onPause pass straight through to the service, and attachIncentive hands the service the page
 * context and the container. Teardown runs in order: remove this observer from the owner's
 * lifecycle, take the current settings listener out of the shared SettingsManager set, clear the
 * field, then detach the service. mapTabName turns internal tab keys into display-style names.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import X.SettingsListener;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.PageContext;
import X.HolderContext;

import android.view.ViewGroup;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl;

public final class HomeIncentiveManager implements DefaultLifecycleObserver {
    public final HolderContext provider;
    public SettingsListener settingsListener;
    public ViewGroup container;

    public HomeIncentiveManager(HolderContext provider) {
        super();
        this.provider=provider;
    }

    public final LifecycleOwner getLifecycleOwner(){
        return provider!=null?provider.getLifecycleOwner():null;
    }

    /**
     * Does nothing when the provider or its page context is null; the container is passed as it
     * is, even while it is still null.
     */
    public final void attachIncentive(){
        if (provider!=null){
            PageContext pageInfo = provider.getPageContext();
            if (pageInfo!=null){
                IncentiveServiceImpl.getInstance().attach(pageInfo, this.container);
            }
        }
    }

    @Override public final void onCreate(LifecycleOwner owner) {
        IncentiveServiceImpl.getInstance().onPageCreate();
    }

    @Override public void onStart(LifecycleOwner owner) {

    }

    @Override public void onResume(LifecycleOwner owner) {

    }

    @Override public final void onPause(LifecycleOwner owner) {
        IncentiveServiceImpl.getInstance().onPagePause();
    }

    @Override public void onStop(LifecycleOwner owner) {

    }

    @Override public final void onDestroy(LifecycleOwner owner) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        if (lifecycleOwner!=null){
            Lifecycle lifecycle=lifecycleOwner.getLifecycle();
            if (lifecycle!=null){
                lifecycle.removeObserver(this);
            }
        }
        // The listener set is shared, so removal is done under its lock
        SettingsManager manager = SettingsManager.getInstance();
        SettingsListener listener = settingsListener;
        synchronized (manager.listeners) {
            manager.listeners.remove(listener);
        }
        // Clearing the field after removal means a later onDestroy would pass null to remove
        // instead of the old listener.
        this.settingsListener=null;
        IncentiveServiceImpl.getInstance().detach();
    }

    /**
     * For example, "FOLLOWING" gives "Follow", while "EXPLORE" or any other unknown key gives
     * "Others". A null tab throws NullPointerException, because a switch on a String calls
     * hashCode.
     */
    public static String mapTabName(String tab){
        switch (tab){
            case "FRIENDS":
                return "Friends";
            case "FOLLOWING":
                return "Follow";
            case "FORYOU":
                return "ForYou";
            default:
                return "Others";
        }
    }
}
