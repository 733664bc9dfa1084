/*
 * Base for managers that show a pendant view in a container tied to a lifecycle owner. Subclasses
 * supply the pendant, the touch point manager and the show and hide callbacks; the first two are
 * created lazily on first use. tryShowPendant attaches, binds and names the pendant only when
 * pendant data, an owner and a container are all present and the pendant is not attached yet. On
 * the owner's ON_DESTROY the manager stops observing, clears pendant state and drops its container
 * and data.
 */
package com.ss.android.ugc.incentive.core.pendant.base;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import X.Pendant;
import X.PendantData;
import X.PendantHost;
import X.PendantRegistry;
import X.TouchPointManager;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BasePendantManager implements LifecycleObserver {
    /**
     * createPendant runs on the first getPendant and not before, so any subclass state it needs
     * must be ready by then.
     */
    public final Lazy lazyPendant = LazyKt.lazy(() -> createPendant());
    public final Lazy lazyTouchPoint = LazyKt.lazy(() -> createTouchPoint());
    public LifecycleOwner lifecycleOwner;
    public ViewGroup container;
    public PendantData pendantData;
    public int displayCount;
    public int shownCount;
    /**
     * Passed to the pendant as its tab name each time it is attached in tryShowPendant.
     */
    public String tabName = "For You";
    public boolean needsRefresh;

    public abstract Pendant createPendant();
    public abstract TouchPointManager createTouchPoint();
    public abstract void onPendantShow();
    public abstract void onPendantHide();

    /**
     * Default hook: interception is off unless a subclass overrides this.
     */
    public boolean isInterceptEnabled() {
        return false;
    }

    /**
     * Default hook: auto-show is on unless a subclass overrides this.
     */
    public boolean isAutoShow() {
        return true;
    }

    public void release() {
        // reset only runs while data exists, but the data is set to null either way.
        if (pendantData != null) {
            reset();
        }
        pendantData = null;
    }

    public void reset() {
        clearState();
    }

    /**
     * Resolves an activity from the owner. An Activity is used directly and a Fragment goes
     * through getActivity; any other owner uses the host registered at index 0 in PendantRegistry.
     * The method returns early if there is no data, no host or no activity.
     */
    private void checkAndLoad(int slot) {
        if (!hasPendantData()) {
            return;
        }
        Object ctx = lifecycleOwner;
        if (!(ctx instanceof Activity)) {
            if (ctx instanceof Fragment) {
                ctx = ((Fragment) ctx).getActivity();
            } else {
                PendantHost host = (PendantHost) PendantRegistry.get(0);
                if (host == null) {
                    return;
                }
                ctx = host.getActivity();
            }
        }
        // A fragment's getActivity returns null when it is not attached, which also stops here.
        if (ctx == null) {
            return;
        }
        getTouchPointManager();
    }

    private TouchPointManager getTouchPointManager() {
        return (TouchPointManager) lazyTouchPoint.getValue();
    }

    public final Pendant getPendant() {
        return (Pendant) lazyPendant.getValue();
    }

    public final boolean hasPendantData() {
        if (pendantData == null) {
            return false;
        }
        // Data counts as present if either pendant info or touch point info is set. Only both
        // being null means there is nothing to show.
        return (pendantData.pendantInfo != null) || (pendantData.touchPointInfo != null);
    }

    public final void tryShowPendant() {
        if (!hasPendantData()) {
            return;
        }
        if (!canShow()) {
            return;
        }
        // needsRefresh is only ever set to true here, and nothing in this class resets it.
        if (pendantData != null && pendantData.touchPointInfo != null) {
            needsRefresh = true;
        }
        if (!hasPendantData()) {
            checkAndLoad(0);
            return;
        }
        if (isInterceptEnabled()) {
            getTouchPointManager();
        }
        if (!hasPendantData()) {
            checkAndLoad(1);
            return;
        }
        if (isAutoShow()) {
            getTouchPointManager();
        }
        // The pendant is attached to the container, then bound to the data and given the tab name.
        // Once it is attached, later calls skip all of this and onPendantShow.
        if (container != null && !getPendant().isAttached()) {
            getPendant().attach(container);
            getPendant().bind(pendantData);
            getPendant().setTabName(tabName);
            onPendantShow();
        }
        // If the pendant still reports not attached after the attempt, onPendantHide is called
        // instead.
        if (!getPendant().isAttached()) {
            onPendantHide();
        }
    }

    public final boolean canShow() {
        // Both an owner and a container are required. Either being null makes tryShowPendant
        // return early.
        return lifecycleOwner != null && container != null;
    }

    public final void clearState() {
        // Counters and pendant content are only reset while the pendant is attached, and a
        // detached pendant keeps its counts. getPendant may create the pendant here.
        if (!getPendant().isAttached()) {
            return;
        }
        displayCount = 0;
        shownCount = 0;
        getPendant().clear();
        getTouchPointManager();
    }

    public final void unregisterLifecycle() {
        // The owner is cleared even when it was already null, so calling this again does nothing
        // more.
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        lifecycleOwner = null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        unregisterLifecycle();
        clearState();
        container = null;
        pendantData = null;
    }
}
