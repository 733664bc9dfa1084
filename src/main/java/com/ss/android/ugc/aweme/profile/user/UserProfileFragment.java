/*
 * Profile fragment that gets a UserProfileViewModel through ViewModelLookup. It caches views found
 * by id in a map that is emptied when the view is destroyed.
 */
package com.ss.android.ugc.aweme.profile.user;

import common.ViewModelLookup;

import android.view.View;

import com.ss.android.ugc.aweme.profile.base.BaseProfileFragment;
import com.ss.android.ugc.aweme.profile.base.BaseProfileViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserProfileFragment extends BaseProfileFragment {
    public final Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void onViewReady(View view) {
        super.onViewReady(view);
    }

    @Override
    public final BaseProfileViewModel getViewModel() {
        return ViewModelLookup.of(this, null).get(UserProfileViewModel.class);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        view.getId();
    }

    @Override
    public final View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        // Only views that were found are cached, so a miss retries findViewById on the next call.
        // With no root view, before creation or after destruction, the result is null.
        View view = map.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing on destroy stops views from an old hierarchy from being returned once the view
        // is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }
}
