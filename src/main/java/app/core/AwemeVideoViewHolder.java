/*
 * Feed cell holder for a video item: it inflates its root view during construction, keeps a fixed
 * list of five section binders and a play container that it sizes to the item's video. Binding an
 * item through setAweme passes the position and item to every listener of every section, then
 * resizes the container. The player-facing hooks report no Surface of their own and direct
 * TextureView use. They also expose two extension handlers keyed by interface class.
 */
package app.core;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AwemeVideoViewHolder extends AwemeViewHolder implements PlayerViewHost {
    public final ViewHost host;
    /**
     * Inflated root view, built lazily by ViewInflateSupplier but forced in the constructor when
     * the play container is looked up.
     */
    public final LazyValue rootView;
    /**
     * Section binders, in the order setAweme updates them; the list is fixed at construction.
     */
    public final List<ViewBinder> plugins;
    public final FrameLayout playContainer;
    /**
     * Sizes the play container; it is assigned even if its setup in the constructor threw.
     */
    public final SizeHelper sizeHelper;
    /**
     * Returned by getExtensions under the VisibilityToggle key.
     */
    public final VisibilityController playerListener;
    /**
     * Returned by getExtensions under the VideoActionHandler key.
     */
    public final VideoCellActionHandler listenerRegistry;

    @Override
    public final Surface getSurface() {
        return null;
    }

    @Override
    public final boolean isUseTextureViewDirectly() {
        return true;
    }

    public AwemeVideoViewHolder(ViewHost viewHost) {
        super(viewHost);
        this.host = viewHost;
        this.rootView = LazyFactory.lazy(new ViewInflateSupplier(this));
        // The order here is the order in which section listeners receive updateAweme in setAweme.
        this.plugins = kotlin.collections.CollectionsKt.listOf(new ViewBinder[]{new ListSection(this), new ToolbarSection(this), new DclPageSection(this), new MultiChildSection(this), new CardSection(this)});
        // getValue forces inflation now, so constructing the holder always inflates the layout.
        this.playContainer = (FrameLayout) ((View) this.rootView.getValue()).findViewById(R.id.dq8);
        this.playContainer.setTag("SIM_KIT_VIDEO_CONTAINER_TAG");
        SizeHelper sizeHelper = new SizeHelper();
        Context context = viewHost.getContext();
        // Any exception from the size setup is printed and swallowed, so the holder is still
        // built.
        try {
            // Without a context, the status bar height stays 0.
            sizeHelper.statusBarHeight = context != null ? DimensionUtils.getStatusBarHeight(context) : 0;
            if (context != null) {
                // The navigation bar height is looked up but its value is not used.
                int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (identifier > 0) {
                    context.getResources().getDimensionPixelSize(identifier);
                }
            }
            // init receives the context even when it is null.
            sizeHelper.init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.sizeHelper = sizeHelper;
        this.playerListener = new VisibilityController(this);
        this.listenerRegistry = new VideoCellActionHandler(this);
    }

    @Override
    public final View createView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public final void setAweme(int i, Aweme aweme) {
        // The superclass call comes first, and this.aweme is read after it for the resize below.
        super.setAweme(i, aweme);
        // Every listener of every section gets the same position and item, with sections taken in
        // list order.
        Iterator<ViewBinder> sections = this.plugins.iterator();
        while (sections.hasNext()) {
            // Each section's views must be an ArrayList of FeedItemViewListener; any other type throws
            // ClassCastException.
            Iterator listeners = ((ArrayList) sections.next().views).iterator();
            while (listeners.hasNext()) {
                ((FeedItemViewListener) listeners.next()).updateAweme(i, aweme);
            }
        }
        SizeHelper sizeHelper = this.sizeHelper;
        Context context = this.host.getContext();
        Aweme currentAweme = this.aweme;
        // With no current item, the video argument is null.
        SizeHelper.update(sizeHelper, context, currentAweme != null ? currentAweme.video : null, this.playContainer);
    }

    @Override
    public final FrameLayout getPlayViewContainer() {
        return this.playContainer;
    }

    @Override
    public final Map getExtensions() {
        // LinkedHashMap keeps insertion order, and a new map is built on each call.
        HashMap hashMap = new LinkedHashMap();
        hashMap.put(VideoActionHandler.class, this.listenerRegistry);
        hashMap.put(VisibilityToggle.class, this.playerListener);
        return hashMap;
    }

    @Override
    public final SurfaceListener getCustomSurfaceLifecycleListener() {
        return null;
    }
}
