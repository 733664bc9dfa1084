/*
 * Base for per-item view listeners. The constructor adds the instance to the host's listener list,
 * after which the host's page callbacks arrive here. Subclasses may override finish, error and
 * show, while start and hide are final no-ops, and updateAweme keeps the current item.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Page listener that registers itself with the host and remembers the current item.
 **/
public abstract class FeedItemViewListener implements PageLifecycleListener {

    /**
     * Remembers the item most recently passed to updateAweme.
     */
    public final ViewBinder feedController;
    public Aweme currentAweme;

    /**
     * Registration happens in the constructor, so callbacks can arrive before a subclass
     * constructor has finished.
     */
    public FeedItemViewListener(ViewBinder viewBinder) {
        // The host list is copy-on-write, so adding to it while the host iterates its callbacks
        // does not throw.
        feedController = viewBinder;
        ((CopyOnWriteArrayList) viewBinder.host.listeners.listeners).add(this);
    }


    @Override
    public final void onPageStart() {
    }


    @Override
    public void onPageFinish() {
    }


    @Override
    public void onPageError() {
    }


    @Override
    public final void onPageHide() {
    }


    @Override
    public void onPageShow() {
    }


    /**
     * The position is ignored; only the item is kept.
     */
    public void updateAweme(int pos, Aweme aweme) {
        currentAweme = aweme;
    }
}
