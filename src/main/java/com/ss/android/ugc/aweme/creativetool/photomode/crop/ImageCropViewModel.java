/*
 * Holds the crop page's three LiveData streams, for close, save and the crop overlay. Each is
 * exposed twice, typed and as an untyped alias of the same object. The fragment posts to close and
 * save and reads the overlay.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.crop;

import X.BaseViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import X.CropOverlayView;

import kotlin.Unit;

public final class ImageCropViewModel extends BaseViewModel {
    public final LiveData<Boolean> closeEvent = new MutableLiveData<>();
    public final LiveData closeEventSource = this.closeEvent;
    public final LiveData<Unit> saveEvent = new MutableLiveData<>();
    public final LiveData saveEventSource = this.saveEvent;
    public final LiveData<CropOverlayView> cropStateEvent = new MutableLiveData<>();
    public final LiveData cropStateSource = this.cropStateEvent;
}
