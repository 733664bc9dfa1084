/*
 * Shows a delete-clip button on the recording screen and sends an analytics event when the user
 * answers the delete prompt. Four page-scoped view models are created lazily: recording, beauty,
 * speed and filter. `onActivityCreated` finds the button and attaches its click handler.
 * `reportDeleteClick` reads the current recording context and selections from those view models
 * and logs them under one event name, along with the given click type.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.deletebtn;

import X.ClickListener2;
import X.ChainedEventParams;
import X.EventReporter3;
import X.EventTracker;
import X.FragmentLazyFactory;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ScopeType;
import X.SpeedMode;

import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel;
import com.ss.android.ugc.aweme.creativetool.record.beauty.RecordBeautyVM;
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel;
import com.ss.android.ugc.aweme.creativetool.record.speed.RecordSpeedViewModel;
import com.tiktok.lite.go.R;

public final class RecordDeleteFragment extends CreationFragment {
    public View deleteButton;
    /**
     * Each view model is created on first `getValue()` and scoped to the page, so it is the same
     * instance other page fragments see.
     */
    public final Lazy recordViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 245));
    public final Lazy beautyViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 246));
    public final Lazy speedViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 247));
    public final Lazy filterViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 244));

    public RecordDeleteFragment() {
        super(R.layout.fragment_record_delete);
    }

    public final RecordViewModel getRecordViewModel() {
        return (RecordViewModel) recordViewModelLazy.getValue();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // `rootView` must already be inflated from `fragment_record_delete` by this point, or the
        // lookup and `setOnClickListener` would fail.
        View findViewById = this.rootView.findViewById(R.id.delete_clip_button);
        this.deleteButton = findViewById;
        findViewById.setOnClickListener(new ClickListener2(this, 39));
    }

    /**
     * Each optional selection becomes null when nothing is chosen: no prop, no filter, no music
     * segment or no speed mode. The click type is stored as `click_type`, and the shared
     * parameters are added by `appendCommonParams` before the event is sent.
     */
    public final void reportDeleteClick(String str) {
        String str2 = getRecordViewModel().recordContext.creationInfo.creationId;
        String str3 = getRecordViewModel().recordContext.shootInfo.shootWay;
        String str4 = getRecordViewModel().recordContext.shootInfo.enterFrom;
        PropItemModel propItemModel = (PropItemModel) getRecordViewModel().selectedPropStateLive.getValue();
        // The prop id is read only when a prop is selected, so a null `selectedPropStateLive`
        // value becomes a null id rather than an exception.
        String str5 = propItemModel != null ? propItemModel.propId : null;
        // true whenever any beauty state is present
        Boolean bool = ((RecordBeautyVM) this.beautyViewModelLazy.getValue()).beautyStateLive.getValue() instanceof Object;
        FilterItemModel filterItemModel = (FilterItemModel) ((CreativeFilterVM) this.filterViewModelLazy.getValue()).selectedFilterLive.getValue();
        String str6 = filterItemModel != null ? filterItemModel.filterId : null;
        MusicSegmentInfo musicSegmentInfo = (MusicSegmentInfo) getRecordViewModel().musicSegmentLive.getValue();
        AVMusic aVMusic = musicSegmentInfo != null ? musicSegmentInfo.music : null;
        SpeedMode speedMode = (SpeedMode) ((RecordSpeedViewModel) this.speedViewModelLazy.getValue()).speedSource.getValue();
        ChainedEventParams eventParams2 = new ChainedEventParams();
        eventParams2.put("click_type", str);
        // The music id is taken from the segment's music, if any, and the speed is boxed as a
        // Double only when a speed mode is set. A 2x mode, for example, is reported as 2.0.
        EventReporter3.appendCommonParams(eventParams2, str2, str3, str4, str5, bool, str6, aVMusic != null ? aVMusic.musicId : null, speedMode != null ? Double.valueOf(speedMode.getSpeed()) : null);
        EventTracker.onEvent("record_delete_clip_dialog_click", eventParams2.params);
    }
}
