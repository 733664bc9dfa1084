/*
 * Fragment that inflates a fixed layout and caches its bvp view in a map keyed by view id. The map
 * is created lazily when the view is created and is cleared when the view is destroyed, so a
 * recreated view repopulates the cache.
 */
package com.ss.android.ugc.aweme.anole.ui;

import X.AnoleManager;
import X.ViewInflater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AnoleDebugFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the framework adds the returned view to the container
        // itself.
        return ViewInflater.inflate(inflater, R.layout.y0, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed view hierarchy. The map object itself is kept
        // for reuse.
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The lookup is done only once per view lifetime. While a bvp entry exists, it is reused.
        if (viewCache.get(R.id.bvp) == null) {
            View mView = getView();
            View debugView = null;
            // If there is no view, nothing is cached, so the next call tries the lookup again.
            if (mView != null) {
                debugView = mView.findViewById(R.id.bvp);
                viewCache.put(R.id.bvp, debugView);
            }
        }
        AnoleManager.INSTANCE.getClass();
        AnoleManager.featureAdapter.getValue().getClass();
        new ArrayList<>();
    }
}
