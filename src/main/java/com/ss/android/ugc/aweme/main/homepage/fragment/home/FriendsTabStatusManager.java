/*
 * Holds the tab switch time, badge state and three observers for a friends tab, and reads its view
 * model lazily through a HolderFactory. The page context and the lifecycle owner both come from
 * the provider, and both are null when the provider is null. On destroy, when an owner exists and
 * IncentiveSwitch is enabled, each observer is passed to LB on the matching view model LiveData.
 * The manager then removes itself from the owner's lifecycle.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import X.ObservableValue;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.PageContext;
import X.IncentiveSwitch;
import X.HolderContext;
import X.TabStatusEvent;
import X.Event;
import X.StatusObserver;
import X.HolderFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.TabBadgeInfo;

import Y.AwS1S0100000_2;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.aweme.main.homepage.viewmodel.FriendsTabViewModel;

public final class FriendsTabStatusManager implements DefaultLifecycleObserver {
    public final HolderContext provider;
    public long lastSwitchTime;
    public TabBadgeInfo tabState;
    public final Lazy viewModelLazy;
    public final ObservableValue<TabStatusEvent> dataObserver;
    public final ObservableValue<Event<Boolean>> statusObserver;
    public final ObservableValue<Event<Boolean>> badgeObserver;


    public FriendsTabStatusManager(HolderContext provider) {
        super();
        this.provider=provider;
        // Starts at -1 instead of 0 until a time is stored.
        this.lastSwitchTime=-1;
        // The view model is built only on the first getViewModel call, and Lazy returns that same
        // instance on every later call.
        this.viewModelLazy = LazyKt.lazy(new HolderFactory(this, 443));
        this.dataObserver = new AwS1S0100000_2(this, 398);
        this.statusObserver = new StatusObserver<>(this);
        this.badgeObserver = new AwS1S0100000_2(this, 397);
    }

    public final FriendsTabViewModel getViewModel(){
        return (FriendsTabViewModel) viewModelLazy.getValue();
    }

    public final PageContext getPageInfo(){
        return provider!=null?provider.getPageContext():null;
    }

    public final LifecycleOwner getLifecycleOwner(){
        return provider!=null?provider.getLifecycleOwner():null;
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

    @Override public final void onDestroy(LifecycleOwner owner) {
        // Both conditions gate only the LB calls; the lifecycle removal below runs either way.
        if (getLifecycleOwner()!=null&& IncentiveSwitch.isEnabled()){
            // getViewModel is called again in each block, but the lazy holder returns the cached
            // value every time, so all three LB calls go to one view model.
            if (getViewModel()!=null){
                // tabStatusData is checked for null before use, while statusData and badgeData are
                // used without a check.
                LiveData<TabStatusEvent> l=getViewModel().tabStatusData;
                if (l!=null){
                    l.LB(dataObserver);
                }
            }
            if (getViewModel()!=null){
                getViewModel().statusData.LB(statusObserver);
            }
            if (getViewModel()!=null){
                getViewModel().badgeData.LB(badgeObserver);
            }
        }
        LifecycleOwner lifecycleOwner=getLifecycleOwner();
        if (lifecycleOwner!=null){
            Lifecycle lifecycle=lifecycleOwner.getLifecycle();
            if (lifecycle!=null){
                lifecycle.removeObserver(this);
            }
        }
    }
}
