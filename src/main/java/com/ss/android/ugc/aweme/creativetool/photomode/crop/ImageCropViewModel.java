package com.ss.android.ugc.aweme.creativetool.photomode.crop;

import X.BaseViewModel;
import androidx.lifecycle.LiveData;
import X.CropOverlayView;

import kotlin.Unit;

/**
 * Events of the crop page: close (posted with false when image data is missing), save after a
 * ratio change, and the crop overlay.
 */
public final class ImageCropViewModel extends BaseViewModel {
    public final LiveData<Boolean> closeEvent = new LiveData<>();
    public final LiveData closeEventSource = this.closeEvent;
    public final LiveData<Unit> saveEvent = new LiveData<>();
    public final LiveData saveEventSource = this.saveEvent;
    public final LiveData<CropOverlayView> cropStateEvent = new LiveData<>();
    public final LiveData cropStateSource = this.cropStateEvent;
}
