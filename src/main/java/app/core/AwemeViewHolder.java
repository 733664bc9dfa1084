/*
 * Wraps a feed item for display: it holds the current item, a component context bound to the host
 * passed in, a listener registry and an event helper built from this holder. Subclasses supply the
 * view through createView. Lifecycle listeners get onPageFinish through dispatchEvent, and release
 * clears them and then detaches the context.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AwemeViewHolder implements common.PlayerViewHolder {
    public Aweme aweme;
    public final BaseComponentContext context;
    public final PageLifecycleListenerRegistry listeners;
    public final AwemeEventHelper presenter;

    /**
     * The anonymous context returns the given host from getParent. The helper gets this holder
     * before any subclass constructor has run.
     */
    public AwemeViewHolder(final ViewHost fragmentHost) {
        this.context = new BaseComponentContext() {
            @Override
            public ViewHost getParent() {
                return fragmentHost;
            }
        };
        this.listeners = new PageLifecycleListenerRegistry();
        this.presenter = new AwemeEventHelper(this);
    }

    public void setAweme(int i, Aweme aweme) {
        if (i != -1) {
            getAweme();
        }
        this.aweme = aweme;
    }

    public abstract View createView();

    /**
     * Both arguments are ignored, and each registered listener gets onPageFinish. The
     * copy-on-write list iterates a snapshot, so listeners that are added or removed during the
     * loop do not change this pass.
     */
    public void dispatchEvent(AwemeViewHolder awemeViewHolder, int i) {
        Iterator it = ((CopyOnWriteArrayList) this.listeners.listeners).iterator();
        while (it.hasNext()) {
            ((PageLifecycleListener) it.next()).onPageFinish();
        }
    }

    public void drainListeners() {
        for (Object listener : (CopyOnWriteArrayList) this.listeners.listeners) {
        }
    }

    public Aweme getAweme() {
        return this.aweme;
    }

    public final Context getContext2() {
        return this.context.getContext();
    }

    /**
     * Returns null here, so callers must handle a holder with no extension map.
     */
    public Map<Class<? extends Component>, Component> getExtensions() {
        return null;
    }

    /**
     * Listeners are cleared before the context detaches, so nothing can be dispatched to them
     * afterwards.
     */
    public void release() {
        ((CopyOnWriteArrayList) this.listeners.listeners).clear();
        this.context.detach();
    }
}
