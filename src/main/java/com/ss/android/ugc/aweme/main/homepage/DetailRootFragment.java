/*
 * Caches view lookups by id, filling the cache lazily from the fragment's root view and emptying
 * it when that view is destroyed.
 */
package com.ss.android.ugc.aweme.main.homepage;

import android.view.View;

import androidx.fragment.app.SAFLiteProxyBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DetailRootFragment extends SAFLiteProxyBaseFragment {

    /**
     * Insertion-ordered map from view id to found view, valid only while the current view
     * hierarchy exists.
     */
    public final Map<Integer, View> cachedViews;

    public DetailRootFragment() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    @Override
    public final View _$_findCachedViewById(final int i) {
        final Map<Integer, View> map = cachedViews;
        View result = map.get(i);
        // Null results are never stored, so an absent id is searched again on every call.
        if (result == null) {
            final View view = this.mView;
            // Before the view is created or after it is destroyed, there is no root view, so the
            // lookup returns null and caches nothing.
            if (view == null) {
                return null;
            }
            result = view.findViewById(i);
            if (result != null) {
                cachedViews.put(i, result);
            }
        }
        return result;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed views, so a recreated view gets
        // fresh lookups.
        _$_clearFindViewByIdCache();
    }
}
