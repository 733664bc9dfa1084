/*
 * A fragment that shows the recording speed choices as five tabs in a SpeedTabBar.
 * onActivityCreated sizes the bar, adds the tabs, attaches the listener and sets the root's bottom
 * margin. It then reads the current speed from RecordSpeedVM and selects the matching tab. The
 * order of the addTab calls defines the tab indices that the speed-to-tab selection at the end
 * relies on.
 */
package com.ss.android.ugc.aweme.creativetool.speed;

import app.layout.ComponentSupplier;
import app.layout.DensityUtil;
import app.layout.DimenUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.PageType;
import app.layout.RecordSpeed;
import app.layout.ResourceArray;
import app.layout.SpeedModeMapping;
import app.layout.SpeedTabBar;
import app.layout.SpeedTabLayout;
import app.layout.SpeedTabListener;
import app.layout.ViewModelFactory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.record.speed.RecordSpeedVM;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordSpeedFragment extends CreationFragment {
    /**
     * Caches views by id for _$_findCachedViewById and is cleared in onDestroyView.
     */
    public final Map<Integer, View> cachedViews = new LinkedHashMap<>();
    public SpeedTabBar speedTabBar;
    public final Lazy speedVmLazy;
    /**
     * Resolved once on first access and applied as the root's bottom margin.
     */
    public final Lazy bottomMarginLazy;

    public RecordSpeedFragment() {
        super(R.layout.mf);
        this.speedVmLazy = LazyKt.lazy(new ViewModelFactory(this, PageType.Page, 3));
        this.bottomMarginLazy = LazyKt.lazy(new ComponentSupplier(this, 145));
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Returns a cached view if there is one, otherwise looks it up in the root view; misses
        // are not cached, and the method returns null before the view exists.
        View view = (View) this.cachedViews.get(i);
        if (view != null) {
            return view;
        }
        View view2 = this.mView;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.cachedViews.put(i, findViewById);
        return findViewById;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        SpeedTabBar speedTabBar2 = this.speedTabBar = (SpeedTabBar) this.rootView.findViewById(R.id.b6g);
        ResourceArray titleStyle = ResourceArray.valueAt(218);
        // -1 is MATCH_PARENT, so the bar spans the full width. Its height is 36dp converted to
        // rounded pixels.
        speedTabBar2.getLayoutParams().width = -1;
        this.speedTabBar.getLayoutParams().height = DensityUtil.round(DimenUtil.dpToPx(36));
        SpeedTabBar speedTabBar3 = this.speedTabBar;
        Integer num = 40;
        SpeedTabLayout.setSpacing(speedTabBar3, Integer.valueOf(DensityUtil.round(DimenUtil.dpToPx(num))), 0, Integer.valueOf(DensityUtil.round(DimenUtil.dpToPx(num))), Integer.valueOf(DensityUtil.round(DimenUtil.dpToPx(150))), 16);
        this.speedTabBar.setBGViewInitialVisibility(false);
        SpeedTabBar speedTabBar4 = this.speedTabBar;
        // The tabs get indices 0 to 4 in call order, and the setCurrentItem calls below depend on
        // this order.
        speedTabBar4.addTab(this.getString(R.string.d1t), titleStyle);
        speedTabBar4.addTab(this.getString(R.string.clb), titleStyle);
        speedTabBar4.addTab(this.getString(R.string.cml), titleStyle);
        speedTabBar4.addTab(this.getString(R.string.arw), titleStyle);
        speedTabBar4.addTab(this.getString(R.string.d1s), titleStyle);
        SpeedTabBar speedTabBar5 = this.speedTabBar;
        // The listener is attached after all tabs are added.
        speedTabBar5.tabListener = new SpeedTabListener(this);
        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
        if (layoutParams != null) {
            // The cast requires the root's params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.bottomMargin = ((Number) this.bottomMarginLazy.getValue()).intValue();
            this.rootView.setLayoutParams(marginLayoutParams);
            // peek reads the current speed without subscribing. A null speed gives -1, which also
            // selects the middle tab.
            RecordSpeed value = (RecordSpeed) ((RecordSpeedVM) this.speedVmLazy.getValue()).speedState.peek();
            // The switch map turns the speed's ordinal into a case number from 1 to 5. Any speed
            // not in the map yields 0 and takes the default branch.
            int i = value == null ? -1 : SpeedModeMapping.$SwitchMap$app$layout$RecordSpeed[value.ordinal()];
            // Select the tab matching the current speed; unknown speeds fall back to the middle tab
            if (i == 1) {
                this.speedTabBar.setCurrentItem(0);
            } else if (i == 2) {
                this.speedTabBar.setCurrentItem(1);
            } else if (i == 3) {
                this.speedTabBar.setCurrentItem(2);
            } else if (i == 4) {
                this.speedTabBar.setCurrentItem(3);
            } else if (i != 5) {
                this.speedTabBar.setCurrentItem(2);
            } else {
                this.speedTabBar.setCurrentItem(4);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache so a recreated view tree never gets views from the old one.
        _$_clearFindViewByIdCache();
    }
}
