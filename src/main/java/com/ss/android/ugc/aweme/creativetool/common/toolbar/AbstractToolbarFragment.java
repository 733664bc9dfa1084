/*
 * Base fragment for a toolbar list shown in a RecyclerView. Subclasses must implement createItems,
 * and they may override createLayoutManager and getItemSpacing. In onActivityCreated the list is
 * built with the lazily created adapter, and only after that are observers registered for two
 * index streams of the page-scoped toolbar view model and for the UI state of the record view
 * model, all tied to the view lifecycle owner. Vertical linear layouts also get item spacing and a
 * 150 dp bottom margin.
 */
package com.ss.android.ugc.aweme.creativetool.common.toolbar;

import shared.ActionRef;
import shared.DensityUtils;
import shared.FragmentLazyFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import shared.RecyclerLayoutManager;
import shared.ScopeType;
import shared.SpacingDecoration;
import shared.ToolbarAdapter;
import shared.ToolbarItem;

import callbacks.ObserverAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordUIViewModel;
import com.tiktok.lite.go.R;

import java.util.List;

public abstract class AbstractToolbarFragment extends CreationFragment {

    public RecyclerView recyclerView;

    public Lazy<? extends List<ToolbarItem>> items;

    public final Lazy adapter;

    public final Lazy toolbarViewModel;

    public final Lazy recordUIViewModel;

    /**
     * Passing null selects the Object overload, because an int parameter cannot take null. That
     * overload then chains to the layout-id constructor.
     */
    public AbstractToolbarFragment() {
        this(null);
    }

    public AbstractToolbarFragment(int layoutId) {
        super(layoutId);
        // NONE means the lazy values are built without synchronization, so the items and adapter
        // must be first accessed from a single thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        items = LazyKt.lazy(mode, new ActionRef(this, 86));
        adapter = LazyKt.lazy(mode, new ActionRef(this, 85));
        ScopeType scope = ScopeType.Page;
        toolbarViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scope, 25));
        recordUIViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scope, 26));
    }

    // Uses the default toolbar layout.
    public AbstractToolbarFragment(Object ignored) {
        this(R.layout.yl);
    }

    public abstract List<ToolbarItem> createItems();

    public final ToolbarAdapter getAdapter() {
        return (ToolbarAdapter) adapter.getValue();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is set up before any observer is registered. Observers use the view lifecycle
        // owner rather than the fragment itself.
        initRecyclerView();
        ((ToolbarViewModel) toolbarViewModel.getValue()).subIndexAlias.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 18));
        ((ToolbarViewModel) toolbarViewModel.getValue()).secondaryIndexAlias.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 19));
        ((RecordUIViewModel) recordUIViewModel.getValue()).uiState.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 20));
    }

    public void initRecyclerView() {
        // rootView must already hold the inflated layout that contains this id. The cast assumes
        // that view is a RecyclerView.
        View findViewById = rootView.findViewById(R.id.ck9);
        recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(getAdapter());
        RecyclerLayoutManager layoutManager = recyclerView.mLayout;
        // Only a LinearLayoutManager with orientation 1 (vertical) gets the spacing decoration and
        // the bottom margin. Horizontal or other managers keep their default layout.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            boolean isVert = linearLayoutManager != null && linearLayoutManager.mOrientation == 1;
            if (isVert) {
                recyclerView.addItemDecoration(new SpacingDecoration(getItemSpacing()));
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams;
                // The margin is applied only when the layout params support margins. Other params
                // are left unchanged.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = DensityUtils.dpToPx(150.0);
                    recyclerView.setLayoutParams(marginParams);
                }
            }
        }
        // Setting a null item animator turns off the default add, remove and change animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Default gap of 12 dp between items in vertical lists. Subclasses may override it.
     */
    public int getItemSpacing() {
        return DensityUtils.dpToPx(12.0);
    }

    /**
     * The default is a vertical, non-reversed list. Returning a horizontal manager also skips the
     * vertical-only spacing and margin.
     */
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext(), 1, false);
    }
}
