/*
 * Base for feed item holders that passes attach, detach, resume and pause on to every component in
 * its registry and reads feed state, activity and strings from a per-holder service context.
 * onInit must run first: it installs the subclass's component map into the context, initialises
 * the context helper, registers a page lifecycle observer on the host and only then calls onInit
 * on each registered component. When the host lifecycle is destroyed that observer unregisters
 * itself and calls onRelease, which clears the registry and releases the helper.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder;

import X.ComponentListener;
import X.HolderComponentRegistry;
import X.ContextHolder;
import X.FeedMessage;
import X.FeedState;
import X.FeedType;
import X.HolderComponent;
import X.HolderContext;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.LifecycleAware;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import X.MessageReceiver;
import X.HolderServiceContext;
import X.StateProvider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseViewHolder implements LifecycleAware, MessageReceiver {

    public final HolderServiceContext serviceContext;
    /**
     * Lazy so one observer instance is built once and the same object is both added to and removed
     * from the host lifecycle.
     */
    public final Lazy lifecycleObserver;
    public final HolderComponentRegistry componentRegistry = new HolderComponentRegistry();
    /**
     * Stays -1 until bind supplies a position.
     */
    public int position = -1;
    public Aweme aweme;
    public boolean attached = false;
    public ViewGroup container;

    public BaseViewHolder(HolderContext holderContext) {
        this.serviceContext = new HolderServiceContext(holderContext);
        this.lifecycleObserver = LazyKt.lazy(() -> new PageLifecycleObserver());
    }

    private final FeedState getFeedState() {
        return serviceContext.get(FeedState.class);
    }

    public final <K extends HolderComponent> K getComponent(Class<K> c) {
        return serviceContext.get(c);
    }

    public final String getString(String key) {
        return serviceContext.getString(key);
    }

    public void bind(Aweme aweme, int position) {
        this.aweme = aweme;
        this.position = position;
    }

    /**
     * Both parameters are ignored here; the flag flips before any component is notified.
     */
    public void onAttach(BaseViewHolder baseViewHolder, int i) {
        attached = true;
        for (ComponentListener component : componentRegistry.components) {
            component.onAttach();
        }
    }

    public abstract View createView();

    public void onDetach() {
        attached = false;
        for (ComponentListener component : componentRegistry.components) {
            component.onDetach();
        }
    }

    public void onResume() {
        for (ComponentListener component : componentRegistry.components) {
            component.onResume();
        }
    }

    public void onPause() {
        for (ComponentListener component : componentRegistry.components) {
            component.onPause();
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public Map<Class<? extends HolderComponent>, HolderComponent> getComponentMap() {
        return null;
    }

    public final Activity getActivity() {
        return serviceContext.getHostActivity();
    }

    /**
     * Returns null when the context holds no FeedState, so isRecommendFeed and isDetailFeed both
     * give false in that case.
     */
    public final FeedType getFeedType() {
        FeedState feedState = getFeedState();
        if (feedState != null) {
            return feedState.getFeedType();
        }
        return null;
    }

    public final boolean isRecommendFeed() {
        return getFeedType() == FeedType.RECOMMEND_FEED;
    }

    public final boolean isDetailFeed() {
        return getFeedType() == FeedType.DETAIL_FEED;
    }

    public final Boolean getFeedFlag() {
        FeedState feedState = getFeedState();
        if (feedState != null) {
            return feedState.getFeedFlag();
        }
        return null;
    }

    public void onInit() {
        ContextHolder contextHolder = serviceContext;
        Map components = new LinkedHashMap();

        // Subclasses return their components here; the default null leaves the map empty, and the
        // LinkedHashMap keeps the subclass's insertion order.
        Map componentMap = getComponentMap();
        if (componentMap != null) {
            components.putAll(componentMap);
        }

        contextHolder.setComponents(components);

        serviceContext.contextHelper.init();

        // A context without a lifecycle host or lifecycle gets no observer, so onRelease is then
        // never triggered from here.
        LifecycleOwner lifecycleHost = serviceContext.getLifecycleHost();
        if (lifecycleHost != null) {
            Lifecycle lifecycle = lifecycleHost.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver((PageLifecycleObserver) lifecycleObserver.getValue());
            }
        }

        // Components are initialised last, after the context holds the component map and the
        // helper is initialised.
        for (ComponentListener component : componentRegistry.components) {
            component.onInit();
        }
    }

    public void onRelease() {
        // Clearing the registry first means later attach, detach, resume or pause calls reach no
        // component.
        componentRegistry.components.clear();
        serviceContext.contextHelper.release();
    }

    public StateProvider getStateProvider() {
        return null;
    }

    @Override
    public void onMessage(FeedMessage message) {

    }

    public final class PageLifecycleObserver implements DefaultLifecycleObserver {
        public BaseViewHolder holder = BaseViewHolder.this;

        @Override
        public void onCreate(LifecycleOwner lifecycleHost) { }

        @Override
        public void onStart(LifecycleOwner lifecycleHost) { }

        @Override
        public void onResume(LifecycleOwner lifecycleHost) { }

        @Override
        public void onPause(LifecycleOwner lifecycleHost) { }

        @Override
        public void onStop(LifecycleOwner lifecycleHost) { }

        @Override
        public final void onDestroy(LifecycleOwner lifecycleHost) {
            // Unregisters before releasing so this destroyed host no longer calls back into the
            // released holder.
            lifecycleHost.getLifecycle().removeObserver(this);
            holder.onRelease();
        }
    }

}
