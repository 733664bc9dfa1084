/*
 * Works out a marketplace state bit set for the current account and caches it in static fields,
 * gated by a lazily read enabled value. The state is computed from two stored flags, and a reason
 * string is read from the same store. A background load runs when the cached state is stale for
 * today, or when the enabled value is 2 and not yet resolved. awaitState either answers at once or
 * parks the callback in pendingCallbacks until its owner is destroyed. Login and logout reset the
 * cache, and logout posts a bus message when the fully enabled result flips.
 */
package com.ss.android.ugc.aweme.ab;

import common.LoginStateListener;
import X.Call;
import X.EnabledValueFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.Lifecycle;
import X.LifecycleEvent;
import X.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import X.MarketplaceChangeListener;
import X.MarketplaceSpHolder;
import X.MarketplaceStore;
import X.Message;
import X.MessageBus;
import X.NoOpStateListener;
import X.SetFactory;
import X.StateListener;
import X.TaskExecutors;

import Y.StateCallable;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bpea.transmit.delegate.DelegateHandler;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdentifyMarketplaceExp implements LoginStateListener, LifecycleEventObserver {
    public static final IdentifyMarketplaceExp INSTANCE = new IdentifyMarketplaceExp();
    public static final Handler mainHandler;
    public static boolean resolved;
    public static volatile boolean resolving;
    public static final Lazy enabledValue = LazyKt.lazy(EnabledValueFactory.create(67));
    /**
     * -1 means not loaded, so loadCachedState rereads the store while the field holds it.
     */
    public static int cachedState = -1;
    public static String cachedReason = "";
    public static boolean observing = false;
    /**
     * Keyed by the lifecycle owner's hash code, or by the callback's own hash code when no owner
     * is given.
     */
    public static ConcurrentHashMap<Integer, Set<Function2<Integer, String, Unit>>> pendingCallbacks = new ConcurrentHashMap<>();

    static {
        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new DelegateHandler(mainLooper);
    }

    /**
     * 0 disables the feature; 2 also requires resolved before a cached state is trusted.
     */
    public static int getEnabledValue() {
        return ((Number) enabledValue.getValue()).intValue();
    }

    public static boolean isEnabled() {
        return getEnabledValue() != 0;
    }

    // Builds the state bits: 8 | 4 as base, 2 from the primary flag and 1 from the secondary flag; -1 means unknown.
    public static int computeState(int primaryState, int secondaryState) {
        if (!isEnabled()) {
            return 0;
        }
        if (!AccountManager.getInstance(false).isLogin()) {
            // 11 is 8 | 2 | 1, which isFullyEnabled accepts.
            return 11;
        }
        int result = 12;
        int combined = -1;
        // Traced: primary 1 with secondary 1 gives 15; primary 0 with secondary 1 gives 13;
        // primary 1 with secondary 0 gives 14; primary -1 gives -1.
        if (primaryState != -1 && primaryState != -1) {
            if (primaryState == 1) {
                result = 14;
            }
            if (secondaryState != 1) {
                return result;
            }
            combined = result | 1;
        }
        return combined;
    }

    public static void loadStateAsync(StateListener<? super Integer, ? super Integer, ? super String, Unit> callback) {
        StateCallable stateCallable = new StateCallable(callback, 4);
        Call.start(stateCallable, TaskExecutors.getBackgroundExecutor(), null);
    }

    public static boolean isFullyEnabled(int state) {
        // 11 and 15 pass; 14 and 13 fail.
        return state != -1 && (state & 8) == 8 && (state & 2) == 2 && (state & 1) == 1;
    }

    public static boolean isStaleForToday(int state) {
        boolean result = true;
        if (state == -1) {
            return true;
        }
        // States without bit 8, such as 0, and states with 8 but not 4, such as 11, are not stale;
        // only states with both bits check the date.
        if ((state & 8) == 8) {
            if ((state & 4) != 4) {
                return false;
            }
            MarketplaceStore store = MarketplaceSpHolder.getStore();
            long lastChecked = store.prefs.getLong(store.lastCheckTimeKey, 0L);
            long currentTime = System.currentTimeMillis();
            Date currentDate = new Date(currentTime);
            Date lastCheckedDate = new Date(lastChecked);
            Calendar calendarInstance = Calendar.getInstance();
            Calendar calendarInstance2 = Calendar.getInstance();
            calendarInstance.setTime(currentDate);
            calendarInstance2.setTime(lastCheckedDate);
            // Calendar fields 6 and 1 are day of year and year, so stale means the last check fell
            // on another calendar day. A missing timestamp reads as 0, the epoch.
            if (calendarInstance.get(6) != calendarInstance2.get(6) || calendarInstance.get(1) != calendarInstance2.get(1)) {
                return result;
            }
        } else {
            return false;
        }
        result = false;
        return result;
    }

    public static int loadCachedState() {
        getEnabledValue();
        if (cachedState != -1) {
            return cachedState;
        }
        MarketplaceStore primaryStore = MarketplaceSpHolder.getStore();
        int primaryState = primaryStore.prefs.getInt(primaryStore.primaryStateKey, -1);
        MarketplaceStore secondaryStore = MarketplaceSpHolder.getStore();
        int secondaryState = secondaryStore.prefs.getInt(secondaryStore.secondaryStateKey, -1);
        MarketplaceStore reasonStore = MarketplaceSpHolder.getStore();
        cachedReason = reasonStore.prefs.getString(reasonStore.reasonKey, "");
        // A -1 result is cached as well, so the next call reads the store again.
        int state = computeState(primaryState, secondaryState);
        cachedState = state;
        return state;
    }

    public final void awaitState(final Function2<? super Integer, ? super String, Unit> callback, LifecycleOwner lifecycleOwner) {
        int state = loadCachedState();
        // Answers at once only when the state is current for today and, in mode 2, already
        // resolved.
        if (!isStaleForToday(state) && (getEnabledValue() != 2 || resolved)) {
            callback.invoke(Integer.valueOf(state), cachedReason);
            return;
        }
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        if (lifecycleOwner == null) {
            // With no owner, the same callback passed twice keeps one entry.
            pendingCallbacks.put(Integer.valueOf(callback.hashCode()), SetFactory.create(new Function2[]{callback}));
        } else {
            Set set = pendingCallbacks.get(Integer.valueOf(lifecycleOwner.hashCode()));
            // Appends to the owner's set; an absent or empty set is replaced by a one-element set.
            if (set != null && !set.isEmpty()) {
                set.add(callback);
                pendingCallbacks.put(Integer.valueOf(lifecycleOwner.hashCode()), set);
            } else {
                pendingCallbacks.put(Integer.valueOf(lifecycleOwner.hashCode()), SetFactory.create(new Function2[]{callback}));
            }
        }
        loadStateAsync(new NoOpStateListener());
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        switch (event) {
            case ON_DESTROY:
                pendingCallbacks.remove(Integer.valueOf(source.hashCode()));
                return;
            default:
                return;
        }
    }

    public static int refreshState() {
        int state = loadCachedState();
        // Uses the same conditions awaitState waits on, but returns without waiting.
        if (isStaleForToday(state) || (getEnabledValue() == 2 && !resolved)) {
            loadStateAsync(null);
        }
        // With nothing stored, a provisional state is cached: 0 when disabled, otherwise 8, or 12
        // when logged in.
        if (state == -1) {
            if (!isEnabled()) {
                cachedState = 0;
            } else {
                int state2 = 8;
                if (AccountManager.getInstance(false).isLogin()) {
                    state2 |= 4;
                }
                cachedState = state2;
            }
        }
        return cachedState;
    }

    public final void registerAccountListener() {
        // The static flag makes repeat calls no-ops.
        if (!observing) {
            AccountManager.getInstance(false).addLoginListener(this);
            observing = true;
        }
    }

    @Override
    public final void onLogin() {
        isEnabled();
        if (!isEnabled()) {
            cachedState = 0;
            return;
        }
        resolved = false;
        resolving = false;
        boolean wasMarketplaceEnabled = isFullyEnabled(cachedState);
        cachedState = -1;
        cachedReason = "";
        // Because cachedState is now -1, awaitState recomputes from the store.
        awaitState(new MarketplaceChangeListener(wasMarketplaceEnabled), null);
    }

    @Override
    public final void onLogout() {
        resolved = false;
        resolving = false;
        boolean wasEnabled = isFullyEnabled(cachedState);
        cachedState = -1;
        cachedReason = "";
        // With the feature enabled a logged-out account computes to 11, so a user whose state was
        // 14 goes from false to true and the message carries true.
        boolean nowEnabled = isFullyEnabled(loadCachedState());
        if (wasEnabled != nowEnabled) {
            MessageBus.Companion.getInstance().send(new Message("marketplace_enable_changed", Boolean.valueOf(nowEnabled)));
        }
    }
}
