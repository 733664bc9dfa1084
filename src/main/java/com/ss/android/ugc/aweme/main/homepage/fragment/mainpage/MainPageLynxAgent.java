/*
 * Links the main page to bottom bar events and reports bottom tab analytics. The constructor
 * registers the agent on the provider's lifecycle, onStart registers the hide and show bottom bar
 * listeners on BusEvents, and onDestroy unregisters both and removes the agent. onResume posts a
 * runnable to the main looper. reportTabChange maps a tab id to a pair of current tab and channel,
 * stores the current tab for real tab changes and posts an analytics event. selectBottomTab
 * switches tabs unless a DetailActivity is on top.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.mainpage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import X.ActivityStack2;
import X.BusEvents;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.TabStats;
import X.EventBuilder;
import X.HolderContext;
import X.TabMapHelper;
import X.HomeTabInfo;
import X.TabNameMapper;
import X.BottomBarListener;
import X.ListUtils;

import Y.ARunnableS4S0100000_2;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.bpea.transmit.delegate.TransmitHandler;
import com.ss.android.ugc.aweme.main.homepage.DetailActivity;
import com.ss.android.ugc.aweme.tab.bottom.BottomTabManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class MainPageLynxAgent implements DefaultLifecycleObserver {
    public final BottomBarListener hideBarListener;
    public final BottomBarListener showBarListener;
    public final HolderContext provider;
    public boolean visible;

    public MainPageLynxAgent(HolderContext provider) {
        super();
        this.provider=provider;
        this.hideBarListener=new BottomBarListener(this, 22);
        this.showBarListener=new BottomBarListener(this,23);
        // The provider is used here without a null check, so it must be non-null.
        LifecycleOwner lc = provider.getLifecycleOwner();
        if (lc!=null){
            Lifecycle lifecycle = lc.getLifecycle();
            if (lifecycle!=null){
                lifecycle.addObserver(this);
            }
        }
    }


    /**
     * Each tab id maps to a pair whose first value becomes current_tab and whose second becomes
     * selected_tab_channel. For example, "USER" gives "personal_homepage" and "profile", and an
     * unknown id gives two empty strings.
     */
    public final void reportTabChange(String tabId, boolean isClick) {
        Pair current = null;
        switch (tabId) {
            case "EXPLORE":
                current = new Pair<>("homepage_explore", "explore");
                break;
            case "NOTIFICATION":
                current = new Pair<>("message", "inbox");
                break;
            case "USER":
                current = new Pair<>("personal_homepage", "profile");
                break;
            case "INCENTIVE":
                current = new Pair<>("incentive", "incentive");
                break;
            case "DISCOVER":
                current = new Pair<>("discovery", "discover");
                break;
            case "MINI_DRAMA":
                current = new Pair<>("mini_drama", "mini_drama");
                break;
                // For HOME, the first HomeTabInfo component decides the values: its tab name is
                // converted to a channel name that becomes current_tab, and selected_tab_channel
                // is empty. With no component or no name, current_tab stays empty.
                case "HOME":
                String currentChannl = "";
                List<HomeTabInfo> homeTabHistory = provider.getComponents(HomeTabInfo.class);
                if (homeTabHistory != null) {
                    HomeTabInfo info = (HomeTabInfo) ListUtils.firstOrNull(homeTabHistory);
                    if (info != null) {
                        String tab = info.getTabName();
                        if (tab != null) {
                            currentChannl = TabNameMapper.toChannelName(tab);
                        }
                    }
                }
                current = new Pair<>(currentChannl, "");
                break;
            default:
                current = new Pair<>("", "");
                break;
        }
        Object current_tab = current.L;
        Object selected_tab_channel = current.LB;

        String event = "";
        // Only a real tab change, not a repeated click, stores the current tab in
        // TabStats.pageParams under "current_tab", as a nested map that holds the same key.
        if (!isClick){
            event="bottom_tab_change";
            Map historyStats = new LinkedHashMap<String, Object>();
            historyStats.put("current_tab",current_tab);
            TabStats.pageParams.put("current_tab",historyStats);
        }else {
            event="bottom_tab_repeat_click";
        }

        // LinkedHashMap keeps insertion order, so the event fields come out as current_tab,
        // click_start_time and selected_tab_channel, followed by any notification parameters.
        Map stats = new LinkedHashMap<String, Object>();
        stats.put("current_tab",current_tab);
        stats.put("click_start_time",System.currentTimeMillis());
        stats.put("selected_tab_channel",selected_tab_channel);
        // Only the NOTIFICATION tab adds the parameters from TabMapHelper for the host. A null
        // result adds nothing, and putAll overwrites any of the three keys above that it also
        // contains.
        if (TextUtils.equals("NOTIFICATION",tabId)){
            Map messageTab = TabMapHelper.getParams(provider.getHost());
            if (messageTab!=null){
                stats.putAll(messageTab);
            }
        }

        BusEvents.post(EventBuilder.build(event,stats));
    }

    /**
     * Ignored while a DetailActivity is the top activity, so the bottom tab does not change
     * underneath it.
     */
    public static void selectBottomTab(int tab) {
        if (ActivityStack2.INSTANCE.getTopActivity() instanceof DetailActivity){
            return;
        }
        BottomTabManager.selectTab(tab);
    }

    @Override public void onCreate(LifecycleOwner owner) {

    }

    @Override public final void onStart(LifecycleOwner owner) {
        BusEvents.register("hide_bottom_bar",this.hideBarListener);
        BusEvents.register("show_bottom_bar",this.showBarListener);
    }

    @Override public final void onResume(LifecycleOwner owner) {
        Looper mainLooper = Looper.getMainLooper();
        // Posting to the main looper defers the runnable until the current main-thread message has
        // finished, even when onResume already runs on the main thread.
        new TransmitHandler(mainLooper).post(new ARunnableS4S0100000_2(this, 78));
    }

    @Override public void onPause(LifecycleOwner owner) {

    }

    @Override public void onStop(LifecycleOwner owner) {

    }

    @Override public final void onDestroy(LifecycleOwner owner) {
        // Removes the agent from the lifecycle first, then unregisters both listeners under the
        // same event names used in onStart.
        owner.getLifecycle().removeObserver(this);
        BusEvents.unregister("hide_bottom_bar",this.hideBarListener);
        BusEvents.unregister("show_bottom_bar",this.showBarListener);
    }
}
