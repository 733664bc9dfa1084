/*
 * Holds three LiveData fields for a flag, a clip result and a music segment, each created empty
 * when the view model is built. The two alias fields refer to the same objects as
 * clipResultLiveData and musicSegmentLiveData, so a value set on one is seen through both.
 */
package com.ss.android.ugc.aweme;

import X.BaseViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoResult;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;

public final class CreativeGlobalViewModel extends BaseViewModel {
    public final LiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public final LiveData<ClipVideoResult> clipResultLiveData = new MutableLiveData<>();
    /**
     * The same object as clipResultLiveData, exposed with a raw LiveData type.
     */
    public final LiveData clipResultAlias = this.clipResultLiveData;
    public final LiveData<MusicSegmentInfo> musicSegmentLiveData = new MutableLiveData<>();
    public final LiveData musicSegmentAlias = this.musicSegmentLiveData;

    public CreativeGlobalViewModel() {
        new MutableLiveData<>();
    }
}
