/*
 * Shows a title bar pushed below the status bar, with two buttons that hide or show that title
 * through a TitleVisibilityController. onActivityCreated finds the views in rootView, sets the top
 * margin and makes this fragment their click listener. On each click, onClick gets the controller
 * from the service locator that the page view model holds for this fragment class and calls
 * setVisible with false or true. If a lookup fails it throws, and sneakyThrow rethrows the
 * exception unchecked.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import shared.ServiceInstanceNotFoundException;
import shared.ServiceNotFoundException;
import shared.ServiceLocator;
import shared.CoverViewModel;
import shared.ScreenUtil;
import shared.TitleVisibilityController;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.tiktok.lite.go.R;

public final class CoverTitleFragment extends HubbleFragment<CoverViewModel, CoverViewModel> implements View.OnClickListener {
    public View titleView;

    public CoverTitleFragment() {
        super(R.layout.wt);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is only usable after the super call above, so every lookup must stay after it.
        titleView = rootView.findViewById(R.id.bjh);
        // The cast assumes the parent layout hands out margin params; other params would throw
        // ClassCastException. Setting topMargin to the status bar height and reassigning the
        // params keeps the title clear of the status bar.
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) params).topMargin = ScreenUtil.getStatusBarHeight();
        titleView.setLayoutParams(params);
        rootView.findViewById(R.id.d7s).setOnClickListener(this);
        rootView.findViewById(R.id.d7t).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Clicks that arrive while the fragment is not active are dropped before any service
            // lookup.
            if (!isActive()) return;
            int id = v.getId();
            if (id == R.id.d7s) {
                // The locator is looked up on every click, keyed by this fragment's class. A null
                // locator throws ServiceNotFoundException, and a locator with no registered
                // controller throws ServiceInstanceNotFoundException below.
                ServiceLocator locator = bindPageViewModel().findServiceLocator(CoverTitleFragment.class);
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
            } else if (id == R.id.d7t) {
                ServiceLocator locator = bindPageViewModel().findServiceLocator(CoverTitleFragment.class);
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
                titleVisibilityController.setVisible(true);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked ones included, since onClick
            // cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
