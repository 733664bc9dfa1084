/*
 * Shows a draft page in a fixed layout and handles its insets, status bar style, page reporting
 * and host binding. On create it runs a preload and adds a listener to the shared monitor, and on
 * resume it reports the page under this instance's tag. Once the activity exists it binds the
 * fragment and then adds a callback to the host. If reaching the host throws
 * IllegalStateException, the error is reported and logged and no callback is added.
 */
package com.ss.android.ugc.aweme.creativetool.draft.draftlogic;

import shared.ActivityListener;
import shared.ContextUtils;
import shared.FragmentBinder;
import shared.FragmentCallback;
import shared.InsetsListener;
import shared.Logger2;
import shared.Monitor;
import shared.PageHost;
import shared.PageReporter;
import shared.Preloader;
import shared.StatelessLambdas;
import shared.WindowInsetsHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.tiktok.lite.go.R;

import crash.CrashReporter;

public final class DraftFragment extends CreationFragment implements PageHost {
    /**
     * Captured once at construction, so every resume reports the same identity string for this
     * instance.
     */
    public final String tag = toString();

    public DraftFragment() {
        super(R.layout.nz);
    }

    @Override
    public final boolean isDarkStatusBar() {
        // A detached fragment has no context, so the answer is false; tablets also get false.
        Context context = getContext();
        return context != null && !ContextUtils.isTablet(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The early return keeps the two paths exclusive, so fitsSystemWindows is not also set
        // when the insets listener handles the padding.
        if (isNavigationSceneEnabled()) {
            WindowInsetsHelper.applyInsets(rootView, new InsetsListener(this));
            return;
        }
        rootView.setFitsSystemWindows(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PageReporter.report(requireContext(), tag);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Preloader.preload();
        Monitor.getInstance().addListener(ActivityListener.INSTANCE);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentBinder.bind(this, null, StatelessLambdas.get(211));
        // Bail out when no host is available yet
        try {
            // The toString() call only forces getHost to run inside the try, so its exception is
            // caught before addCallback needs the host.
            FragmentBinder.getHost(this).toString();
        } catch (IllegalStateException e) {
            CrashReporter.report(e);
            Logger2.e(e);
            return;
        }
        FragmentBinder.getHost(this).addCallback(new FragmentCallback(this, 319));
    }
}
