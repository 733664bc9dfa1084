/*
 * Hosts the cover-title screen, whose two buttons call edit(false) or edit(true) on a
 * CoverTitleViewModel. Once the activity exists it finds the title view, sets its top margin from
 * MarginProvider and registers itself as the click listener for both buttons. Each click resolves
 * the view model afresh through the Hubble registry, so a missing registration surfaces only at
 * click time.
 */
package com.ss.android.ugc.aweme.creativetool.cover.title;

import app.layout.ClassNameFormatter;
import shared.CoverTitleViewModel;
import shared.DependencyNotFoundException;
import shared.HubbleViewModel;
import app.layout.MarginProvider;
import app.layout.PublishViewState;
import app.layout.ViewModelNotFoundException;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoverTitleFragment extends HubbleFragment<PublishViewState, PublishViewState> implements View.OnClickListener {

    /**
     * Maps view id to found view; only successful lookups are stored.
     */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds the view whose top margin is set in onActivityCreated; null until then.
     */
    public View titleView;

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        View view;
        View cached = viewCache.get(i);
        if (cached != null) {
            return cached;
        }
        View root = this.mView;
        if (root == null || (view = root.findViewById(i)) == null) {
            return null;
        }
        viewCache.put(i, view);
        return view;
    }

    public CoverTitleFragment() {
        super(R.layout.kw);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = rootView.findViewById(R.id.ag5);
        this.titleView = view;
        // The title view must already carry MarginLayoutParams: null params end here with a
        // NullPointerException, and any other type fails the cast below with ClassCastException.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            throw null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.topMargin = MarginProvider.topMargin();
        view.setLayoutParams(marginLayoutParams);
        rootView.findViewById(R.id.bqh).setOnClickListener(this);
        rootView.findViewById(R.id.bqi).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        try {
            // Clicks are handled only while isActive() is true; any other id falls through with no
            // effect.
            if (isActive()) {
                int id = v.getId();
                if (id == R.id.bqh) {
                    // Two-step lookup: first the HubbleViewModel registered for this fragment
                    // class, then the CoverTitleViewModel in its registry; a miss at either step
                    // throws an exception naming CoverTitleViewModel.
                    HubbleViewModel viewModel = getHubble().findViewModel(CoverTitleFragment.class);
                    if (viewModel == null) {
                        String message = new ClassNameFormatter(null, CoverTitleViewModel.class) + " not register to vm, HubbleViewModel";
                        throw new ViewModelNotFoundException(message);
                    }
                    Object dependency = viewModel.registry.lookup(CoverTitleViewModel.class);
                    if (dependency == null) {
                        String message = new ClassNameFormatter(null, CoverTitleViewModel.class) + " not register, or shouldn't dependency";
                        throw new DependencyNotFoundException(message);
                    }
                    ((CoverTitleViewModel) dependency).edit(false);
                } else if (id == R.id.bqi) {
                    HubbleViewModel viewModel = getHubble().findViewModel(CoverTitleFragment.class);
                    if (viewModel == null) {
                        String message = new ClassNameFormatter(null, CoverTitleViewModel.class) + " not register to vm, HubbleViewModel";
                        throw new ViewModelNotFoundException(message);
                    }
                    Object dependency = viewModel.registry.lookup(CoverTitleViewModel.class);
                    if (dependency == null) {
                        String message = new ClassNameFormatter(null, CoverTitleViewModel.class) + " not register, or shouldn't dependency";
                        throw new DependencyNotFoundException(message);
                    }
                    ((CoverTitleViewModel) dependency).edit(true);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same object, so callers see the original exception type
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so that views from the destroyed hierarchy are not returned once a
        // new view is created.
        _$_clearFindViewByIdCache();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
