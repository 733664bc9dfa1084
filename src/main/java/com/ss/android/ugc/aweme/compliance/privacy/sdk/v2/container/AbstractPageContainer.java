/*
 * Base fragment for privacy pages that inflates a fixed layout and closes on back press. On view
 * creation it hides one view and fills a status view with an icon, a title and a size. The
 * initialized flag, set in onCreate, gates that view setup.
 */
package com.ss.android.ugc.aweme.compliance.privacy.sdk.v2.container;

import X.DimenResolver;
import X.DimensionUtils;
import X.ResourceIconBuilder;
import X.StatusModel;
import X.StatusView;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.tiktok.pns.ui.BaseFragment;
import com.tiktok.lite.go.R;

public abstract class AbstractPageContainer extends BaseFragment {
    
    public boolean initialized;

    @Override
    public final int getLayoutId() {
        return R.layout.uh;
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag only moves from false to true and is never cleared in this class, so after a
        // normal onCreate it is already true by onViewCreated.
        if (!this.initialized) {
            this.initialized = true;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.c42);
        // The path past this block runs only if onCreate did not set the flag; it skips all view
        // setup and just sets the flag.
        if (this.initialized) {
            // The c7e view is hidden only if it exists.
            if (getView() != null) {
                final View hiddenView = getView().findViewById(R.id.c7e);
                if (hiddenView != null) {
                    hiddenView.setVisibility(View.GONE);
                }
            }
            if (getView() != null) {
                final StatusView statusView = getView().findViewById(R.id.c56);
                if (statusView != null) {
                    // The status is built only while the view is hidden, so a visible view is
                    // never rebuilt.
                    if (statusView.getVisibility() != View.VISIBLE) {
                        statusView.setVisibility(View.VISIBLE);
                        final StatusModel status = new StatusModel();
                        final ResourceIconBuilder builder = new ResourceIconBuilder();
                        builder.iconRes = 2130968596;
                        final Drawable icon = builder.build(statusView.getContext());
                        status.iconType = 0;
                        status.icon = icon;
                        status.title = this.getString(R.string.dd8);
                        // The resolved 130 and 96 values are converted from dp to pixels before
                        // being stored as the status width and height.
                        final int iconWidth = DimensionUtils.dpToPx(DimenResolver.resolve(130));
                        final int iconHeight = DimensionUtils.dpToPx(DimenResolver.resolve(96));
                        status.width = iconWidth;
                        status.height = iconHeight;
                        statusView.setStatus(status);
                    }
                }
            }
            return;
        }
        this.initialized = true;
    }
}
