/*
 * Fragment form of the draft screen, using the same layout as the activity. Creation starts draft
 * preloading and dispatches DraftStatus.INSTANCE. Once the activity exists it registers with
 * EventTracker and, if a host is available, adds a callback to it. Each resume prepares
 * PreInflateCache under this instance's tag.
 */
package com.ss.android.ugc.aweme.creativetool.draft;

import app.layout.ActivityCallback;
import shared.CrashReporter;
import shared.DraftPreloader;
import shared.DraftStatus;
import shared.ErrorLogger;
import app.layout.EventTracker;
import app.layout.PreInflateCache;
import app.layout.ResourceArray;
import shared.ServiceProvider;

import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DraftFragment extends CreationFragment {
    public final String fragmentTag;
    /**
     * Found views by id for the current view hierarchy; onDestroyView clears it.
     */
    public final Map<Integer, View> viewCache;

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        View view;
        View found = viewCache.get(i);
        if (found == null) {
            View mView = this.mView;
            if (mView != null && (found = mView.findViewById(i)) != null) {
                viewCache.put(i, found);
                return found;
            }
            view = null;
        } else {
            view = found;
        }
        return view;
    }

    public DraftFragment() {
        super(R.layout.e2);
        this.viewCache = new LinkedHashMap<>();
        // Taken from toString() once, so every resume of this instance passes the same key to
        // PreInflateCache.
        this.fragmentTag = toString();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EventTracker.registerFragment(this, null, ResourceArray.get(206));
        try {
            // Probes the host first: an IllegalStateException is reported and logged, and the
            // callback is then skipped without rethrowing.
            requireHost().toString();
        } catch (IllegalStateException e) {
            CrashReporter.report(e);
            ErrorLogger.log(e);
            return;
        }
        requireHost().addCallback(new ActivityCallback(this, 292));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DraftPreloader.preload();
        ServiceProvider.get().dispatch(DraftStatus.INSTANCE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PreInflateCache.prepare(requireContext(), this.fragmentTag);
    }
}
