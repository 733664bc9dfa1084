/*
 * Screen for editing a cover. In onCreate it reads its page config from the fragment arguments and
 * finishes itself when none is usable. Once the activity exists, it finds the preview container,
 * logs an event and builds a "cover" component registry whose callback depends on pageType. It
 * then looks up the sticker, filter and text panels, shows them, and binds the sticker panel's
 * start and end states to callbacks. A map caches views found by id until the view is destroyed.
 */
package com.ss.android.ugc.aweme.creativetool.cover;

import app.layout.ActivityCallback;
import app.layout.ClassNameFormatter;
import app.ComponentRegistries;
import app.ComponentRegistry;
import app.CoverPanel;
import app.CoverStateEnd;
import app.CoverStateStart;
import app.CoverStickerViewModel;
import app.CoverFilterViewModel;
import app.CoverTextViewModel;
import app.layout.DeviceUtils;
import app.layout.EventTracker;
import app.layout.LiveDataBinder;
import app.PanelComponent;
import app.layout.PublishViewState;
import app.layout.ResourceArray;
import app.ToolsCoverViewModel;
import app.layout.ViewModelNotFoundException;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.config.PublishCoverPageConfig;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ToolsCoverFragment extends HubbleFragment<PublishViewState, ToolsCoverViewModel> {
    /**
     * coverInfo, previewConfig and pageType are copied from PublishCoverPageConfig in onCreate;
     * with no config they keep null, null and 0.
     */
    public CoverInfo coverInfo;

    public CommonPreviewConfig previewConfig;

    public int pageType;

    public FrameLayout previewContainer;
    /**
     * Caches view lookups by id; it is emptied in onDestroyView so views of a destroyed hierarchy
     * are not returned later.
     */
    public final Map<Integer, View> viewCache;

    public ToolsCoverFragment() {
        super(R.layout.e1);
        viewCache = new LinkedHashMap();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the back press as consumed after closing the screen.
        this.close();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = rootView;
        previewContainer = view.findViewById(R.id.abx);
        ComponentRegistry viewModelProvider = null;
        EventTracker.track(this, null, ResourceArray.get(181));
        // Page type 0 gets one callback code, and every other value gets another.
        if (pageType == 0) {
            viewModelProvider = ComponentRegistries.of(this, "cover", new ActivityCallback(this, 245));
        } else {
            viewModelProvider = ComponentRegistries.of(this, "cover", new ActivityCallback(this, 252));
        }
        CoverPanel viewModel1 = (CoverPanel) viewModelProvider.get(CoverStickerViewModel.class);
        // A panel missing from the registry fails here with "<class> not register" instead of as a
        // null value later.
        if (viewModel1 == null) {
            String message = new ClassNameFormatter(null, CoverStickerViewModel.class) + " not register";
            throw new ViewModelNotFoundException(message);
        }
        PanelComponent viewModel = (PanelComponent) viewModel1;
        CoverPanel viewModel2 = (CoverPanel) viewModelProvider.get(CoverFilterViewModel.class);
        if (viewModel2 == null) {
            String message = new ClassNameFormatter(null, CoverFilterViewModel.class) + " not register";
            throw new ViewModelNotFoundException(message);
        }
        PanelComponent viewModel3 = (PanelComponent) viewModel2;
        viewModel3.show();
        viewModel.show();
        CoverPanel viewModel4 = (CoverPanel) viewModelProvider.get(CoverTextViewModel.class);
        if (viewModel4 == null) {
            String message = new ClassNameFormatter(null, CoverTextViewModel.class) + " not register";
            throw new ViewModelNotFoundException(message);
        }
        ((PanelComponent) viewModel4).show();
        // Both bindings observe the sticker panel, keyed by the start and end state keys.
        LiveDataBinder.bind(viewModel, this, CoverStateStart.KEY, new ActivityCallback(this, 254));
        LiveDataBinder.bind(viewModel, this, CoverStateEnd.KEY, new ActivityCallback(this, 255));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A missing arguments bundle and a bundle without the parcelable both reach the finish
        // call below.
        if (mArguments != null) {

            Bundle bundle2 = mArguments;
            PublishCoverPageConfig pageConfig = bundle2.getParcelable("key_cover_page_config");
            if (pageConfig != null) {
                coverInfo = pageConfig.coverInfo;
                previewConfig = pageConfig.previewConfig;
                pageType = pageConfig.pageType;
                return;
            }
        }
        // No usable page config was passed in
        CreationFragment.finish(this);
    }

    @Override
    public boolean isCoverFeatureBlocked() {
        // Blocked exactly when the device check fails for the current context.
        return !DeviceUtils.isDeviceSupported(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }


    @Override
    public View _$_findCachedViewById(int viewId) {
        Map cache = this.viewCache;
        // Example: the first lookup of an id misses, finds the view under mView and caches it, and
        // the next lookup returns it from the map. A null mView or a missing view returns null
        // without caching, so later calls try again.
        Object cached = cache.get(viewId);
        View cachedView = (View) cached;
        if (cached == null) {
            View root = this.mView;
            if (root == null) {
                return null;
            }

            View found = root.findViewById(viewId);
            if (found == null) {
                return null;
            }

            View result = found;
            cache.put(viewId, found);
            return result;
        } else {
            return cachedView;
        }
    }

}
