/*
 * Holds the cover title bar with a single control, az3, that hides the title through a
 * TitleVisibilityController, and it can also replace the title text. onActivityCreated pushes the
 * az2 container below the status bar and registers the click listener. It also sets string cqi on
 * the az4 text view when FeatureFlags2.isEnabled() returns true; otherwise the layout's own text
 * stays. onClick gets the controller from the locator kept for this fragment class and calls
 * setVisible(false).
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import shared.ServiceInstanceNotFoundException;
import shared.ServiceNotFoundException;
import shared.ServiceLocator;
import shared.CoverViewModel;
import shared.ScreenUtil;
import shared.FeatureFlags2;
import shared.TitleVisibilityController;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.tiktok.lite.go.R;

public final class CoverTitleFragmentHubble extends HubbleFragment<CoverViewModel, CoverViewModel> implements View.OnClickListener {
    public TuxTextView titleTextView;
    public View titleContainer;

    public CoverTitleFragmentHubble() {
        super(R.layout.sg);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleContainer = rootView.findViewById(R.id.az2);
        ViewGroup.LayoutParams params = titleContainer.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) params).topMargin = ScreenUtil.getStatusBarHeight();
        titleContainer.setLayoutParams(params);
        rootView.findViewById(R.id.az3).setOnClickListener(this);
        
        // The cast requires the az4 view in layout sg to be a TuxTextView.
        titleTextView = (TuxTextView) rootView.findViewById(R.id.az4);
        if (FeatureFlags2.isEnabled()) {
            titleTextView.setText(R.string.cqi);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Inactive fragments ignore clicks, and any view id other than az3 falls through with
            // no effect.
            if (!isActive()) return;
            int id = v.getId();
            if (id == R.id.az3) {
                ServiceLocator locator = bindPageViewModel().findServiceLocator(CoverTitleFragmentHubble.class);
                // A missing locator throws ServiceNotFoundException and a missing controller
                // throws ServiceInstanceNotFoundException; both pass through sneakyThrow
                // unchanged.
                if (locator == null) {
                    new StringBuilder("ServiceKey{type: ").append(TitleVisibilityController.class).append(", name: ").append((String) null)
                            .append('}');
                    throw new ServiceNotFoundException();
                }
                Object service = locator.registry.getService(TitleVisibilityController.class);
                if (service == null) {
                    new StringBuilder("ServiceKey{type: ").append(TitleVisibilityController.class).append(", name: ").append((String) null)
                            .append('}');
                    throw new ServiceInstanceNotFoundException();
                }
                TitleVisibilityController titleVisibilityController = (TitleVisibilityController) service;
                titleVisibilityController.setVisible(false);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
