/*
 * Adapter variant that puts each cell's inflated view inside a ViewGroup built by a
 * caller-supplied factory. The container, not the cell's own view, is returned as the item view.
 */
package com.bytedance.ies.powerlist;

import X.PowerItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class PowerAdapterWithScrollFix extends PowerAdapter {
    public final Function1<Context, ViewGroup> viewFactory;

    public PowerAdapterWithScrollFix(RecyclerView view, Function1<? super Context, ? extends ViewGroup> viewFactory) {
        super(view);
        this.viewFactory = (Function1<Context, ViewGroup>) viewFactory;
    }

    @Override
    public final View createItemView(PowerCell<?> cell, ViewGroup parent, int viewType) {
        View view = super.createItemView(cell, parent, viewType);
        // Wrap the cell's view in a full-size container from the factory
        ViewGroup created = viewFactory.invoke(parent.getContext());
        // The wrapper fills the parent in both directions.
        created.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The factory must return a new, parentless ViewGroup on each call, because each returned
        // container becomes one item's view and a view cannot have two parents.
        created.addView(view);
        return created;
    }
}
