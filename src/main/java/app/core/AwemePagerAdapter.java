/*
 * ViewPager adapter over a list of Aweme posts. Each page is a View that carries its
 * AwemeViewHolder as the R.id.dlc tag. instantiateItem maps the item's awemeType to a view type.
 * It either reuses a pooled view of that type or builds the matching holder, then binds the item
 * and records the holder by aid in holders. destroyItem does the reverse: it unmaps the holder and
 * returns the view to recycledViews. selectItem uses holders to find the page for a position. It
 * drains the previous holder's listeners and dispatches a selection event carrying the previous
 * holder.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频/图片帖子 PagerAdapter
 */
public final class AwemePagerAdapter extends PagerAdapter {
    /**
     * Passed to every holder constructed in instantiateItem.
     */
    public final ViewHost host;
    /**
     * Wraps a MainThreadHandlerFactory; the value is created on first access.
     */
    public final kotlin.Lazy handlerLazy;
    /**
     * Pool of detached page views keyed by the view type computed in instantiateItem; a view is only taken
     * when its type matches.
     */
    public final Map<Integer, List<View>> recycledViews;
    /**
     * Maps aid to the holder currently bound to it; selectItem finds the page for a position
     * through this map.
     */
    public final Map<String, AwemeViewHolder> holders;
    /**
     * A copy-on-write list, so reads during a concurrent replace do not throw
     * ConcurrentModificationException; getItem still guards against index races.
     */
    public final CopyOnWriteArrayList<Aweme> items;
    /**
     * Holder of the last selected page, or null when the selected position had no bound page.
     */
    public AwemeViewHolder currentHolder;
    public int currentPosition;

    public AwemePagerAdapter(ViewHost viewHost) {
        this.host = viewHost;
        this.handlerLazy = kotlin.LazyKt.lazy(new MainThreadHandlerFactory());
        this.recycledViews = new LinkedHashMap();
        this.holders = new LinkedHashMap();
        this.items = new CopyOnWriteArrayList<>();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Only views tagged with a holder are pooled; an untagged view is just removed from the
        // container.
        AwemeViewHolder holder = (AwemeViewHolder) view.getTag(R.id.dlc);
        if (holder != null) {
            Aweme aweme = holder.getAweme();
            int viewType = 0;
            if (aweme != null) {
                int awemeType = aweme.awemeType;
                // Must match the mapping in instantiateItem, or a pooled view would be reused for
                // the wrong layout; for example awemeType 2 gives 1, and a holder with no Aweme
                // gives 0.
                viewType = (awemeType == 3 || awemeType == 4 || awemeType == 5) ? awemeType : 1;
                // The same aid may already have been rebound to a newer holder by instantiateItem,
                // so the entry is removed only if it still points to this holder.
                if (this.holders.get(aweme.aid) == holder) {
                    this.holders.remove(aweme.aid);
                }
            }
            List<View> pooled = this.recycledViews.get(viewType);
            if (pooled == null) {
                pooled = new ArrayList<>();
                this.recycledViews.put(viewType, pooled);
            }
            pooled.add(view);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        View view = (View) object;
        // Finds the first item whose aid equals the page holder's aid with a linear scan. A view
        // without a holder never matches.
        AwemeViewHolder awemeViewHolder = (AwemeViewHolder) (view != null ? view.getTag(R.id.dlc) : null);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Aweme aweme = getItem(i);
            if (awemeViewHolder != null) {
                Aweme holderAweme = awemeViewHolder.getAweme();
                if (Objects.equals(aweme != null ? aweme.aid : null, holderAweme != null ? holderAweme.aid : null)) {
                    return i;
                }
            }
        }
        // The pager drops and recreates a page whose item is no longer found.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Types 3, 4 and 5 keep their value, any other type becomes 1, and an out-of-range
        // position becomes 0; for example awemeType 0 maps to 1.
        int viewType;
        Aweme item = getItem(position);
        if (item == null) {
            viewType = 0;
        } else {
            int awemeType = item.awemeType;
            if (awemeType == 3) {
                viewType = 3;
            } else if (awemeType != 4) {
                viewType = awemeType != 5 ? 1 : 5;
            } else {
                viewType = 4;
            }
        }
        List pooled = (List) ((LinkedHashMap) this.recycledViews).get(viewType);
        // Takes the oldest pooled view of this type, or null when no pool exists yet or it is
        // empty.
        View view = (pooled != null ? pooled.isEmpty() : true) ? null : (View) pooled.remove(0);
        AwemeViewHolder awemeViewHolder;
        if (view == null) {
            // Chooses the holder class: type 3 gives InterestGuidanceViewHolder, 4 gives
            // ConsentController, 5 gives SkeletonPage, and anything else or no item gives
            // AwemeVideoViewHolder.
            Aweme itemForHolder = getItem(position);
            if (itemForHolder == null) {
                awemeViewHolder = new AwemeVideoViewHolder(this.host);
            } else {
                int awemeType = itemForHolder.awemeType;
                if (awemeType != 3) {
                    if (awemeType != 4) {
                        if (awemeType != 5) {
                            awemeViewHolder = new AwemeVideoViewHolder(this.host);
                        } else {
                            awemeViewHolder = new SkeletonPage(this.host);
                        }
                    } else {
                        awemeViewHolder = new ConsentController(this.host);
                    }
                } else {
                    awemeViewHolder = new InterestGuidanceViewHolder(this.host);
                }
            }
            BaseComponentContext holderContext = awemeViewHolder.context;
            // The holder's extensions are merged into its context's component map before attach();
            // null extensions add nothing.
            Map extensionMap = new LinkedHashMap();
            Map extensions = awemeViewHolder.getExtensions();
            if (extensions != null) {
                extensionMap.putAll(extensions);
            }
            holderContext.node.components.putAll(extensionMap);
            awemeViewHolder.context.attach();
            androidx.lifecycle.LifecycleOwner pageState = awemeViewHolder.context.getPageState();
            androidx.lifecycle.Lifecycle lifecycle;
            if (!(pageState == null || (lifecycle = pageState.getLifecycle()) == null)) {
                // The presenter observes the page lifecycle only when both the page state and its
                // lifecycle are non-null.
                lifecycle.addObserver(awemeViewHolder.presenter);
            }
            // Runs once per newly built holder, before its view is created.
            for (PageLifecycleListener listener : (CopyOnWriteArrayList<PageLifecycleListener>) (CopyOnWriteArrayList) awemeViewHolder.listeners.listeners) {
                listener.onPageError();
            }
            view = awemeViewHolder.createView();
            // The tag is what destroyItem, getItemPosition and later reuse read to get back to the
            // holder.
            view.setTag(R.id.dlc, awemeViewHolder);
        } else {
            awemeViewHolder = (AwemeViewHolder) view.getTag(R.id.dlc);
            if (awemeViewHolder == null) {
                // Pooled views always carry the tag, because destroyItem pools only tagged views.
                throw new NullPointerException();
            }
        }
        // Re-read so a reused holder is rebound to the current item. When the position is out of
        // range, the holder keeps its previous binding and gets no map entry.
        Aweme boundItem = getItem(position);
        if (boundItem != null) {
            this.holders.put(boundItem.aid, awemeViewHolder);
            awemeViewHolder.setAweme(position, boundItem);
        }
        // addView throws IllegalStateException for a child that already has a parent, so the view
        // is first detached from any old parent.
        if (view.getParent() != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                if (parentGroup != null) {
                    parentGroup.removeView(view);
                }
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough.
        return view == object;
    }

    /**
     * Returns null for a negative or too-large index. The catch also covers the list shrinking
     * between the size check and get().
     */
    public final Aweme getItem(int i) {
        try {
            if (i >= 0) {
                if (i < this.items.size()) {
                    return this.items.get(i);
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Records the position even when it has no item. If the selected holder differs from the
     * current one, the current holder's listeners are drained first. Reselecting the same page
     * skips the drain and dispatches with that holder as its own previous. A missing holder clears
     * currentHolder and dispatches nothing.
     */
    public final void selectItem(int position, int mode) {
        this.currentPosition = position;
        Aweme aweme = getItem(position);
        AwemeViewHolder holder = this.holders.get(aweme != null ? aweme.aid : null);
        if (this.currentHolder != null && !this.currentHolder.equals(holder)) {
            AwemeViewHolder current = this.currentHolder;
            if (current != null) {
                current.drainListeners();
            }
        }
        AwemeViewHolder previousHolder = this.currentHolder;
        this.currentHolder = holder;
        if (holder != null) {
            holder.dispatchEvent(previousHolder, mode);
        }
    }
}
