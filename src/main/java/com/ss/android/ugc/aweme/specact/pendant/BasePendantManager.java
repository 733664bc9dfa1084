/*
 * Abstract base for pendant managers that holds a listener, container view, pending pendant view
 * and current item, and gets its provider from the subclass's createProvider() while the object is
 * built. isReady() checks the two views, and release() runs onHide() and then drops the listener.
 */
package com.ss.android.ugc.aweme.specact.pendant;

import X.PendantController;
import X.PendantListener;
import X.PendantProvider;
import X.PendingRequest;
import X.SpecActLifecycle;

import android.view.ViewGroup;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public abstract class BasePendantManager implements PendantController, SpecActLifecycle {

    public PendantListener listener;
    public ViewGroup container;
    public PendingRequest pendantView;
    public Aweme aweme;

    // Initialized before feedTab, so createProvider() runs while feedTab is still unset
    public final PendantProvider provider = createProvider();
    public String feedTab = "ForYou";

    public abstract PendantProvider createProvider();

    public final void init() {
    }

    @Override
    public final void setListener(PendantListener controller) {
        this.listener = controller;
    }

    /**
     * Only the two views count: the listener, aweme and provider play no part in readiness.
     */
    public final boolean isReady() {
        return pendantView != null && container != null;
    }

    @Override
    public final void release() {
        // Without a listener there is nothing to release, so a second release() call does not run
        // onHide() again.
        if (listener == null) {
            return;
        }
        onHide();
        listener = null;
    }

    public void onHide() {
        System.currentTimeMillis();
    }
}
