/*
 * Runs the volume panel of the video editor, which has two sliders: one for the clip's original
 * sound and one for the music. onActivityCreated finds the views and seeds each slider once from
 * the preview model's current audio settings. It then subscribes to the volume view model so that
 * later changes reach the sliders. The three view models are page-scoped and built lazily.
 */
package com.ss.android.ugc.aweme.creativetool.edit.volume;

import kotlin.Lazy;
import kotlin.LazyKt;
import X.LazyFactoryLambda;
import X.ActionHandler3;
import X.ScopeType;
import X.StringPicker;
import X.TrackReporter;
import X.VolumeSlider;

import Y.ClickListenerAdapter;
import Y.ObserverAdapter;

import android.os.Bundle;
import android.widget.TextView;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.tiktok.lite.go.R;

public final class EditVolumeFragment extends CreationFragment {
    /**
     * Each delegate runs its factory once, on the first getValue call, and returns that same
     * instance after that.
     */
    public final Lazy volumeViewModel$delegate = LazyKt.lazy(new LazyFactoryLambda(this, ScopeType.Page, 78));
    public final Lazy previewViewModel$delegate = LazyKt.lazy(new LazyFactoryLambda(this, ScopeType.Page, 79));
    public final Lazy editViewModel$delegate = LazyKt.lazy(new LazyFactoryLambda(this, ScopeType.Page, 80));
    public VolumeSlider originalSoundBar;
    public VolumeSlider musicBar;

    public EditVolumeFragment() {
        super(R.layout.yn);
    }

    /**
     * Sets the dismiss event to false and reports a volume event for this edit session before
     * returning true. The tracking call reads the edit view model, so calling this builds that
     * model if it does not exist yet.
     */
    @Override
    public final boolean isPublishPage() {
        getVolumeViewModel().dismissEvent.setValue(Boolean.FALSE);
        TrackReporter.report(((EditViewModel) this.editViewModel$delegate.getValue()).editContext.id, "video_edit_page", "volume");
        return true;
    }

    public final EditVolumeVM getVolumeViewModel() {
        return (EditVolumeVM) this.volumeViewModel$delegate.getValue();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) this.previewViewModel$delegate.getValue();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.rootView.findViewById(R.id.deu).setOnClickListener(new ClickListenerAdapter(this, 189));
        this.rootView.findViewById(R.id.bqu).setOnClickListener(new ClickListenerAdapter(this, 190));
        this.originalSoundBar = (VolumeSlider) this.rootView.findViewById(R.id.dey);
        this.musicBar = (VolumeSlider) this.rootView.findViewById(R.id.dex);
        // A cap of 200 leaves room for volumes up to 2.0, twice the 1.0 level.
        this.originalSoundBar.maxProgress = 200;
        this.musicBar.maxProgress = 200;
        this.originalSoundBar.setEnableDragIcon(R.drawable.x5);
        this.musicBar.setEnableDragIcon(R.drawable.x5);
        this.musicBar.dragIconResId = R.drawable.a0q;
        this.musicBar.dragIconPressedResId = R.drawable.a0p;
        this.originalSoundBar.dragIconResId = R.drawable.a0s;
        this.originalSoundBar.dragIconPressedResId = R.drawable.a0r;
        this.originalSoundBar.progressListener = new ActionHandler3(this, 62);
        this.musicBar.progressListener = new ActionHandler3(this, 63);
        // Seeds the original-sound slider from the preview info; when original sound is off, the
        // slider is only disabled and keeps whatever progress it already had.
        updateSlider(this.originalSoundBar, getPreviewViewModel().previewInfo.audioRecorderParam.needOriginalSound,
                getPreviewViewModel().previewInfo.clipInfo.volume);
        VolumeSlider musicBar = this.musicBar;
        // The music flag may have no value yet, since the LiveData starts empty, and null is
        // treated as disabled. With no music segment the volume passed is 0, which only takes
        // effect if the flag is true.
        Boolean value = (Boolean) getVolumeViewModel().musicEnabledCopy.getValue();
        if (value == null) {
            value = Boolean.FALSE;
        }
        MusicSegmentInfo musicSegment = getPreviewViewModel().previewInfo.musicSegment;
        updateSlider(musicBar, value.booleanValue(), musicSegment != null ? musicSegment.getVolume() : 0.0F);
        // Both labels are relabelled only when StringPicker is enabled, and each one is skipped if
        // its view is absent from the layout.
        if (StringPicker.isEnabled()) {
            TextView textView = (TextView) this.rootView.findViewById(R.id.d99);
            if (textView != null) {
                textView.setText(StringPicker.pick(R.string.cvn, R.string.cvo));
            }
            TextView textView2 = (TextView) this.rootView.findViewById(R.id.d7g);
            if (textView2 != null) {
                textView2.setText(StringPicker.pick(R.string.ade, R.string.adf));
            }
        }
        // Observers are registered only after both sliders are seeded. With the fragment as
        // lifecycle owner, they receive the current values once active and are removed when it is
        // destroyed.
        getVolumeViewModel().originalSoundEnabledCopy.observe(this, new ObserverAdapter(this, 347));
        getVolumeViewModel().musicEnabledCopy.observe(this, new ObserverAdapter(this, 348));
        getVolumeViewModel().originalVolumeCopy.observe(this, new ObserverAdapter(this, 349));
        getVolumeViewModel().musicVolumeCopy.observe(this, new ObserverAdapter(this, 350));
    }

    // Enables the slider at the given volume (1.0 shown as 100), or disables it.
    public static void updateSlider(VolumeSlider volumeSlider, boolean enabled, float volume) {
        if (enabled) {
            volumeSlider.setEnable(true);
            // The cast truncates toward zero: 0.756 gives 75 and 1.5 gives 150.
            volumeSlider.setCurProgress((int) (volume * 100));
            return;
        }
        volumeSlider.setEnable(false);
    }
}
