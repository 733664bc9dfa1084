/*
 * Provides a static facade over a single bottom tab bar, holding the current TabContainer, the
 * lifecycle owner, a click interceptor and a tab registry in static fields. Most methods read
 * tabContainer afresh and return null, false, -1 or nothing when it is unset. Lookups go through
 * the container's tabsByName, tabListeners and tabIndices maps. Selection goes through selectTab,
 * which copies caller parameters, stamps a click time and switches tabs only when the interceptor
 * approves. Badges are drawn lazily on a BottomTabView as a dot or a count view. release clears
 * the container, owner and interceptor, and the nested observer calls it when the owner is
 * destroyed.
 */
package com.ss.android.ugc.aweme.tab.bottom;

import X.BottomTabView;
import X.ColorResolver;
import X.DpConverter;
import X.LambdaFactory;
import kotlin.Lazy;
import X.LazyValues;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.PixelRounder;
import X.TabBadgeHelper;
import X.TabBadgeInfo;
import X.TabClickInterceptor;
import X.TabContainer;
import X.TabEntry;
import X.TabIconSize;
import X.TabItem;
import X.TabRegistry;
import X.TabStateListener;
import X.TabSwitchCallback;
import X.TabUtils;
import X.TuxBadgeText;
import X.ArrowDrawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomTabManager {
    /**
     * Shared by nearly every method; it is null until assigned and reset to null by release, so
     * each lookup must tolerate it being absent.
     */
    public static TabContainer tabContainer;
    public static LifecycleOwner lifecycleOwner;
    public static final TabRegistry tabRegistry;
    /**
     * Set to true by the observer's onDestroy; nothing in this class resets it.
     */
    public static boolean isDestroyed;
    public static TabClickInterceptor clickInterceptor;
    public static final Map<Integer, List<TabItem>> tabItemsByIndex;
    /**
     * Holding the observer lazily means release removes the same instance that
     * getLifecycleObserver hands out.
     */
    public static final Lazy lifecycleObserverLazy;
    public static TabSwitchCallback switchCallback;

    static {
        lifecycleObserverLazy = LazyValues.lazy(LambdaFactory.get(167));
        tabRegistry = new TabRegistry();
        tabItemsByIndex = new LinkedHashMap();
    }

    public static TabEntry getTabByIndex(int index) {
        TabContainer container = tabContainer;
        if (container != null) {
            return container.getTabByIndex(index);
        }
        return null;
    }

    public static TabEntry getTabByName(String tabName) {
        TabContainer container = tabContainer;
        if (container != null) {
            return container.getTabByName(tabName);
        }
        return null;
    }

    /**
     * The lazy value is cast, so the factory must yield a LifecycleObserver or this throws
     * ClassCastException.
     */
    public static LifecycleObserver getLifecycleObserver() {
        return (LifecycleObserver) lifecycleObserverLazy.getValue();
    }

    /**
     * Only onDestroy does anything; the other lifecycle callbacks are empty.
     */
    public static final class LifecycleObserver implements DefaultLifecycleObserver {

        @Override
        public void onCreate(LifecycleOwner owner) {
        }

        @Override
        public void onStart(LifecycleOwner owner) {
        }

        @Override
        public void onResume(LifecycleOwner owner) {
        }

        @Override
        public void onPause(LifecycleOwner owner) {
        }

        @Override
        public void onStop(LifecycleOwner owner) {
        }

        @Override
        public final void onDestroy(LifecycleOwner owner) {
            isDestroyed = true;
            owner.getLifecycle().removeObserver(this);
            TabEntry currentTab = getCurrentTabView();
            TabItem tabItem;
            // The pending badge tab is considered only when the current tab's item is missing or
            // inactive; when it is active, this block is skipped.
            if (currentTab == null || (tabItem = currentTab.tabItem) == null || !tabItem.active) {
                TabItem pending = TabBadgeHelper.pendingBadgeTab;
                // A pending tab that is itself active is kept. Otherwise it is flushed if present,
                // and the reference is cleared.
                if (pending == null || !pending.active) {
                    pending = TabBadgeHelper.pendingBadgeTab;
                    if (pending != null) {
                        TabBadgeHelper.flushBadge(pending);
                    }
                    TabBadgeHelper.pendingBadgeTab = null;
                }
            }
            // release runs on every path, after the badge handling.
            release();
        }
    }

    /**
     * Selects the tab at index through selectTab, passing params and no callback; an unknown index
     * or an unset container does nothing.
     */
    public static void trackTabEventByIndex(int index, Map<String, ? extends Object> params) {
        TabContainer container = tabContainer;
        if (container != null) {
            TabEntry tab = container.getTabByIndex(index);
            if (tab != null) {
                selectTab(tab, params, null);
            }
        }
    }

    /**
     * Updates the badge of the tab named in badgeInfo, but only if that tab exists and its item
     * passes TabUtils.isValid.
     */
    public static void updateBadge(TabBadgeInfo badgeInfo) {
        TabContainer container = tabContainer;
        if (container != null) {
            TabEntry tab = container.tabsByName.get(badgeInfo.tabName);
            if (tab != null) {
                TabItem tabItem = tab.tabItem;
                if (tabItem != null && TabUtils.isValid(tabItem)) {
                    // The entry is cast to BottomTabView to reach its badge views.
                    BottomTabView currentTabItem = (BottomTabView) tab;
                    TabItem ct = currentTabItem.tabItem;

                    CharSequence tabName = null;
                    if (ct != null) {
                        tabName = ct.name;
                    }
                    // A second check that the view still carries the named item; on a mismatch
                    // nothing changes.
                    if (TextUtils.equals(tabName, badgeInfo.tabName)) {
                        // badgeInfo is stored before the switch, so it is kept even for unknown
                        // types that change nothing else.
                        currentTabItem.badgeInfo = badgeInfo;
                        // 0: no badge, 1: dot, 2: number
                        switch (badgeInfo.type) {
                            case 1:
                                // The dot view is built and added once per tab view, then reused,
                                // so later updates only toggle its visibility.
                                if (currentTabItem.badgeDot == null) {
                                    Context context2 = currentTabItem.getContext();
                                    ImageView imageDot = new ImageView(context2);
                                    ArrowDrawable dotDrawable = new ArrowDrawable();
                                    dotDrawable.colorAttr = R.attr.eg;
                                    dotDrawable.radius = DpConverter.convert(4);
                                    dotDrawable.arrowWidth = PixelRounder.round(DpConverter.convert(8));
                                    dotDrawable.arrowHeight = PixelRounder.round(DpConverter.convert(8));
                                    imageDot.setBackground(dotDrawable.build(context2));
                                    imageDot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    int iconSize = TabIconSize.iconSize;
                                    FrameLayout.LayoutParams lpDot = new FrameLayout.LayoutParams(iconSize, iconSize);
                                    lpDot.setMargins(
                                            PixelRounder.round(DpConverter.convert(16)),
                                            PixelRounder.round(DpConverter.convert(4)),
                                            0, 0);
                                    // The 16dp left margin is repeated as a start margin, so the
                                    // offset also follows layout direction.
                                    lpDot.setMarginStart(PixelRounder.round(DpConverter.convert(16)));
                                    lpDot.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                                    imageDot.setLayoutParams(lpDot);

                                    currentTabItem.badgeDot = imageDot;
                                    currentTabItem.addView(imageDot);
                                }
                                ImageView badgeDot = currentTabItem.badgeDot;
                                if (badgeDot != null) {
                                    badgeDot.setVisibility(View.VISIBLE);
                                }
                                View badgeText = currentTabItem.badgeText;
                                if (badgeText != null) {
                                    badgeText.setVisibility(View.GONE);
                                }
                                return;
                            case 2: {
                                // Like the dot, the count view is created and added once, then
                                // reused.
                                if (currentTabItem.badgeText == null) {
                                    Context context2 = currentTabItem.getContext();
                                    TuxBadgeText badgeTextView = new TuxBadgeText(context2, null, 0, 6);
                                    ArrowDrawable textDrawable = new ArrowDrawable();
                                    textDrawable.radius = DpConverter.convert(100);
                                    textDrawable.colorAttr = R.attr.eg;
                                    Drawable textBg = textDrawable.build(context2);
                                    badgeTextView.setBackground(textBg);
                                    badgeTextView.setGravity(Gravity.CENTER);
                                    badgeTextView.setClickable(false);
                                    badgeTextView.setMinWidth(PixelRounder.round(DpConverter.convert(16)));
                                    badgeTextView.setMinHeight(PixelRounder.round(DpConverter.convert(16)));
                                    FrameLayout.LayoutParams lpText = new FrameLayout.LayoutParams(-2, -2);
                                    lpText.setMargins(
                                            PixelRounder.round(DpConverter.convert(13)),
                                            PixelRounder.round(DpConverter.convert(2)), 0, 0);
                                    lpText.setMarginStart(PixelRounder.round(DpConverter.convert(13)));
                                    lpText.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                                    badgeTextView.setLayoutParams(lpText);
                                    badgeTextView.setTextColor(ColorResolver.getColor(context2, R.color.c8));
                                    badgeTextView.setLines(1);
                                    badgeTextView.setPadding(
                                            PixelRounder.round(DpConverter.convert(5)),
                                            0,
                                            PixelRounder.round(DpConverter.convert(5)),
                                            0);
                                    badgeTextView.setTuxFont(72);

                                    currentTabItem.badgeText = badgeTextView;
                                    currentTabItem.addView(badgeTextView);
                                }
                                TuxBadgeText badgeTxtView = currentTabItem.badgeText;
                                if (badgeTxtView != null) {
                                    // A count of zero or less hides the view and sets its text to
                                    // "0". Larger counts are capped: 7 shows "7", while 100 and
                                    // above show "99+".
                                    badgeTxtView.setVisibility(badgeInfo.count > 0 ? View.VISIBLE : View.GONE);
                                    String txt;
                                    if (badgeInfo.count <= 0) {
                                        txt = "0";
                                    } else {
                                        boolean tooLarge = badgeInfo.count > 99;
                                        txt = tooLarge ? "99+" : String.valueOf(badgeInfo.count);
                                    }
                                    badgeTxtView.setText(txt);
                                }
                                View tv = currentTabItem.badgeText;
                                if (tv != null) {
                                    // The dot is hidden only when the count view ended up visible;
                                    // with a count of zero, a previously shown dot stays as it
                                    // was.
                                    boolean showing = tv.getVisibility() == View.VISIBLE;
                                    if (showing) {
                                        ImageView dot = currentTabItem.badgeDot;
                                        if (dot != null) {
                                            dot.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                return;
                            }
                            case 0:
                                currentTabItem.clearBadge();
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the entry whose name matches tabItem.name; an unknown name or an unset container
     * is ignored.
     */
    public static void refreshTab(TabItem tabItem) {
        TabContainer container = tabContainer;
        if (container == null) {
            return;
        }
        TabEntry entry = container.getTabByName(tabItem.name);
        if (entry == null) {
            return;
        }

        container.refresh(entry, tabItem);
    }

    /**
     * Works on the given entry directly and needs no container.
     */
    public static void clearTabBadge(TabEntry tab) {
        TabItem item = tab.tabItem;
        if (item != null) {
            TabBadgeHelper.clearBadge(item);
        }
    }

    /**
     * Switches to target when it differs from the current tab. The switch happens only when an
     * interceptor is set and returns true; otherwise the method ends after building the parameter
     * map. callback is only ever passed to the interceptor.
     */
    public static void selectTab(TabEntry target, Map<String, ? extends Object> params, Function0<Unit> callback) {
        TabContainer container = tabContainer;
        BottomTabView current = null;
        String curName = null;
        if (container != null) {
            current = container.currentTab;
            curName = current != null ? TabUtils.getName(current) : null;
        }

        // TextUtils.equals treats two nulls as equal, so with no container and a target whose name
        // is null, the call returns here.
        if (TextUtils.equals(curName, TabUtils.getName(target))) {
            return;
        }

        Map hmap;
        // Copying into a fresh LinkedHashMap leaves the caller's map untouched, keeps its order
        // and lets click_time be added even when params is null.
        if (params != null) {
            hmap = new LinkedHashMap(params);
        } else {
            hmap = new LinkedHashMap();
        }
        hmap.put("click_time", System.currentTimeMillis());

        TabClickInterceptor interceptor = clickInterceptor;
        // The target's badge is cleared as soon as the interceptor accepts, before the checks
        // below that may still stop the switch.
        if (interceptor != null && interceptor.intercept(target, current, hmap, callback)) {
            clearTabBadge(target);

            // Because tabContainer is read again, a container released during the interceptor call
            // ends the method here.
            TabContainer c = tabContainer;
            if (c == null) {
                return;
            }

            String targetName = TabUtils.getName(target);
            // The entry is looked up by name in the container rather than taken from target, and
            // it must have a valid item.
            TabEntry entry = c.tabsByName.get(targetName);
            if (entry == null) {
                return;
            }

            TabItem item = entry.tabItem;
            if (item == null) {
                return;
            }

            if (TabUtils.isValid(item)) {
                TabEntry ct = c.currentTab;
                // This is checked again after interception; if the container already shows the
                // named tab, activate is not called.
                boolean alreadySelected = ct != null && ct.matches(targetName);
                if (alreadySelected) {
                    return;
                }

                c.activate((BottomTabView) entry);
            }
        }
    }

    /**
     * Does nothing while the container is unset.
     */
    public static void setTabStateListener(String tabName, TabStateListener listener) {
        TabContainer c = tabContainer;
        if (c != null) {
            c.tabListeners.put(tabName, listener);
        }
    }

    /**
     * Selects the named tab with a select_type entry, which selectTab copies before adding
     * click_time.
     */
    public static void selectTabWithType(String tabName, String selectType, Function0<Unit> callback) {
        Map hmap = new LinkedHashMap();
        hmap.put("select_type", selectType);
        TabContainer c = tabContainer;
        if (c == null) {
            return;
        }
        TabEntry entry = c.getTabByName(tabName);
        if (entry == null) {
            return;
        }
        selectTab(entry, hmap, callback);
    }

    /**
     * Selects the named tab through selectTab with the given params and no callback.
     */
    public static void trackTabEvent(String tabName, Map<String, ? extends Object> params) {
        TabContainer c = tabContainer;
        if (c == null) {
            return;
        }
        TabEntry entry = c.getTabByName(tabName);
        if (entry == null) {
            return;
        }
        selectTab(entry, params, null);
    }

    /**
     * Disabling dims the container to half opacity; enabling restores full opacity.
     */
    public static void setTabsEnabled(boolean enabled) {
        TabContainer c = tabContainer;
        if (c == null) {
            return;
        }
        c.setAlpha(enabled ? 1.0F : 0.5F);
        c.setEnabled(enabled);
    }

    public static BottomTabView getCurrentTabView() {
        TabContainer c = tabContainer;
        if (c != null) {
            return c.currentTab;
        }
        return null;
    }

    public static void setContainerVisibility(int visibility) {
        View container = tabContainer;
        if (container == null) {
            return;
        }
        container.setVisibility(visibility);
    }

    /**
     * Only clears the badge of the named tab, and only when that entry is a BottomTabView.
     */
    public static void updateTabBadge(String tabName) {
        TabContainer c = tabContainer;
        if (c == null) {
            return;
        }
        Object tab = c.tabsByName.get(tabName);
        if (!(tab instanceof BottomTabView)) {
            return;
        }
        BottomTabView iv = (BottomTabView) tab;
        if (iv == null) {
            return;
        }
        iv.clearBadge();
    }

    /**
     * INVISIBLE and GONE both count as not visible, as does an unset container.
     */
    public static boolean isContainerVisible() {
        View container = tabContainer;
        if (container == null) {
            return false;
        }
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Unregisters the shared observer from the stored owner, then drops the container, owner and
     * interceptor. The registry, the tab item map and the switch callback are left as they are.
     */
    public static void release() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null) {
            Lifecycle lc = owner.getLifecycle();
            if (lc != null) {
                LifecycleObserver observer = getLifecycleObserver();
                lc.removeObserver(observer);
            }
        }

        tabContainer = null;
        lifecycleOwner = null;
        clickInterceptor = null;
    }

    /**
     * Returns true only when the container, the named tab and its listener all exist and the
     * listener is not locked; in that case the listener is first notified with state 1.
     */
    public static boolean activateTab(String tabName) {
        TabContainer c = tabContainer;
        if (c == null) {
            return false;
        }

        TabEntry tab = c.tabsByName.get(tabName);
        if (tab == null) {
            return false;
        }

        TabStateListener listener = c.tabListeners.get(tabName);
        if (listener == null) {
            return false;
        }

        if (listener.isLocked()) {
            return false;
        }
        listener.onTabState(tab, 1);
        return true;
    }

    /**
     * Counterpart of activateTab: state 2 is sent only when the listener is locked, and nothing is
     * returned.
     */
    public static void deactivateTab(String tabName) {
        TabContainer c = tabContainer;
        if (c == null) {
            return;
        }

        TabEntry tab = c.tabsByName.get(tabName);
        if (tab == null) {
            return;
        }

        TabStateListener listener = c.tabListeners.get(tabName);
        if (listener != null) {
            if (listener.isLocked()) {
                listener.onTabState(tab, 2);
            }
        }
    }

    public static View getTabView(String tabName) {
        TabContainer c = tabContainer;
        if (c != null) {
            return c.getTabByName(tabName);
        }
        return null;
    }

    /**
     * Checks whether the current tab matches the name, not whether a tab with that name exists.
     */
    public static boolean hasTab(String tabName) {
        TabEntry c = getCurrentTabView();
        if (c != null) {
            return c.matches(tabName);
        }
        return false;
    }

    /**
     * Returns -1 both when no container is set and when the name has no recorded index.
     */
    public static int getTabIndex(String tabName) {
        TabContainer c = tabContainer;

        if (c != null) {
            Integer value = c.tabIndices.get(tabName);
            return value != null ? value.intValue() : -1;
        }
        return -1;
    }
}
