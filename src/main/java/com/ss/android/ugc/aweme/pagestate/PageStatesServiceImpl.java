/*
 * Keeps a page's tag, active flag and latest PageState in volatile fields, so every thread reads
 * the last value written. setState stores each new state and then calls every registered listener
 * with it. The listeners sit in a CopyOnWriteArrayList, so the loop walks a snapshot. A listener
 * may add or remove listeners while it is being called without breaking the loop. isStateLocked
 * only turns true after setState(STATE_PAUSE).
 */
package com.ss.android.ugc.aweme.pagestate;

import X.PageState;

import com.ss.android.ugc.aweme.business.pagestate.IPageStatesService;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the current page's tag, active flag and last state, and passes each new state to the
 * registered listeners. A paused page keeps its state locked until it resumes.
 */
public final class PageStatesServiceImpl implements IPageStatesService {
    public final CopyOnWriteArrayList<Function1<? super PageState, Unit>> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean active = true;
    public volatile String pageTag;
    public volatile PageState state;

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final void setActive(boolean value) {
        active = value;
    }

    @Override
    public final String getPageTag() {
        return pageTag;
    }

    @Override
    public final void setPageTag(String tag) {
        pageTag = tag;
    }

    @Override
    public final void addStateListener(Function1<? super PageState, Unit> listener) {
        // Null and already registered listeners are skipped, so adding a listener twice still gets
        // it one call per state.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public final void removeStateListener(Function1<? super PageState, Unit> listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    @Override
    public final void setState(PageState pageState) {
        // The state is stored before any listener runs, so a listener that calls isStateLocked
        // already sees the new value.
        state = pageState;
        for (Function1<? super PageState, Unit> listener : listeners) {
            listener.invoke(pageState);
        }
    }

    @Override
    public final boolean isStateLocked() {
        return state == PageState.STATE_PAUSE;
    }
}
