/*
 * Frame layout that shows at most one of five slot views at a time, chosen by index. setBuilder
 * fills the slots from a ViewBuilder in this order: placeholder, loading view, status view, then
 * two empty slots. It adds the non-null slots as invisible children, and setStatus switches which
 * slot is visible. currentIndex starts at -1, meaning nothing is shown.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class MultiStateLayout extends FrameLayout implements ScreenHeightSetter {
    public int currentIndex;
    public final List<View> views;

    public MultiStateLayout(Context context) {
        super(context, null, 0);
        this.views = new ArrayList(5);
        this.currentIndex = -1;
    }

    /**
     * Returns null both for indexes outside the list and for empty slots.
     */
    public final View getView(int i) {
        if (i < 0 || i >= this.views.size()) {
            return null;
        }
        return this.views.get(i);
    }

    public void setBuilder(ViewBuilder viewBuilder) {
        // Without a builder, a default one is made with a placeholder that fills the layout both
        // ways (MATCH_PARENT).
        if (viewBuilder == null) {
            Context context = getContext();
            viewBuilder = new ViewBuilder(context);
            View view = new PlaceholderView(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            viewBuilder.placeholder = view;
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        this.views.clear();
        this.views.add(viewBuilder.placeholder);
        this.views.add(viewBuilder.loadingView);
        this.views.add(viewBuilder.statusView);
        this.views.add(null);
        this.views.add(null);
        // Old children are removed first, so repeated calls don't stack views; each added slot
        // starts INVISIBLE (4).
        removeAllViews();
        for (int i = 0; i < this.views.size(); i++) {
            View view3 = this.views.get(i);
            if (view3 != null) {
                view3.setVisibility(4);
                addView(view3);
            }
        }
    }

    /**
     * Hides the previous slot, then shows the new one. A negative index hides the whole layout:
     * setStatus(-1) after setStatus(1) hides slot 1 and the layout. An index pointing to a null
     * slot leaves the layout visible but empty, and repeating the current index does nothing.
     */
    public void setStatus(int i) {
        View view;
        if (this.currentIndex == i) {
            return;
        }
        if (this.currentIndex >= 0 && (view = getView(this.currentIndex)) != null) {
            view.setVisibility(4);
        }
        if (i >= 0) {
            setVisibility(0);
            View view2 = getView(i);
            if (view2 != null) {
                view2.setVisibility(0);
            }
        } else {
            setVisibility(4);
        }
        this.currentIndex = i;
    }

    @Override // app.core.ScreenHeightSetter
    public void setUseScreenHeight(int i) {
        // Must follow setBuilder: the list is empty before then, and get(0) would throw
        // IndexOutOfBoundsException.
        View view = this.views.get(0);
        if (view instanceof ScreenHeightSetter) {
            ((ScreenHeightSetter) view).setUseScreenHeight(i);
        }
        View view2 = this.views.get(1);
        if (view2 instanceof ScreenHeightSetter) {
            ((ScreenHeightSetter) view2).setUseScreenHeight(i);
        }
        View view3 = this.views.get(2);
        if (view3 instanceof ScreenHeightSetter) {
            ((ScreenHeightSetter) view3).setUseScreenHeight(i);
        }
        View view4 = this.views.get(3);
        if (view4 instanceof ScreenHeightSetter) {
            ((ScreenHeightSetter) view4).setUseScreenHeight(i);
        }
        View view5 = this.views.get(4);
        if (view5 instanceof ScreenHeightSetter) {
            ((ScreenHeightSetter) view5).setUseScreenHeight(i);
        }
    }
}
