/*
 * Fragment whose view follows the shared download manager. onViewCreated reads the enter_from
 * argument, mirrors the image pivot for right-to-left layouts, attaches a click listener and
 * registers an observer on the download manager, handing it the root, image and text views.
 * onResume works out visibility again from the active download's state each time the fragment
 * returns to the foreground.
 */
package com.ss.android.ugc.aweme.creativetool.common.plugin;

import shared.ClickListener2;
import shared.ConfigFlags;
import shared.DimensionUtils2;
import shared.DownloadManager2;
import shared.DownloadStatus;
import shared.FragmentLazyFactory;
import kotlin.LazyKt;
import kotlin.Lazy;
import shared.RtlUtils;
import shared.ScopeType;
import shared.ViewInflater;

import callbacks.LayoutUpdateObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.aweme.base.ui.AmeBaseFragment;
import com.tiktok.lite.go.R;

public final class BundleDownloadingFragment extends AmeBaseFragment {

    /**
     * Resolved lazily on first access through a page-scoped factory.
     */
    public final Lazy viewModel = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 24));

    /**
     * Replaced in onViewCreated by the enter_from argument. It stays empty when there are no
     * arguments or the value is missing or null.
     */
    public String enterFrom = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(inflater, R.layout.wp, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Integer status;
        DownloadManager2 downloadManager = DownloadManager2.INSTANCE;
        // The status is read only while a download is active. With no active download it stays
        // null, and isActive then hides the view.
        if (downloadManager.getActiveDownload() != null) {
            status = DownloadStatus.state;
        } else {
            status = null;
        }
        View view = mView;
        // mView is null when no view exists, so visibility is set only once the view has been
        // created.
        if (view != null) {
            view.setVisibility(isActive(status) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String str = "enter_from";
        Bundle arguments = mArguments;
        String string = "";
        if (arguments != null) {
            String string2 = arguments.getString(str, "");
            if (string2 != null) {
                string = string2;
            }
        }
        this.enterFrom = string;
        View imageView = view.findViewById(R.id.cd3);
        // In right-to-left layouts the pivot moves to the screen's right edge, so any scaling or
        // rotation of the image anchors on the mirrored side.
        if (RtlUtils.isRtl()) {
            imageView.setPivotX(DimensionUtils2.getScreenWidth(getContext()));
        }
        TextView textView = view.findViewById(R.id.cdn);
        view.findViewById(R.id.auk).setOnClickListener(new ClickListener2(this, 9, 42));
        DownloadManager2 downloadManager = DownloadManager2.INSTANCE;
        final View view2 = view;
        // The observer gets the root, image and text views plus this fragment. observe also
        // receives this fragment, alongside the observer.
        LayoutUpdateObserver observer = new LayoutUpdateObserver(view2, imageView, textView, this, 0);
        downloadManager.observe(this, observer);
    }

    // Visible only while enabled and the download state is 1 or 3.
    private boolean isActive(Integer status) {
        // A disabled flag or a null status, meaning no active download, gives hidden before the
        // state value is checked.
        if (!ConfigFlags.enabled || status == null) {
            return false;
        }
        int value = status.intValue();
        if (value == 3 || value == 1) {
            return true;
        }
        return false;
    }
}
