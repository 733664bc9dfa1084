/*
 * Holds the volume panel's state as LiveData: the on/off flags for original sound and music, their
 * two volumes, and a dismiss event. Each setter writes one value through LiveDataUtil. The
 * fragment observes the Copy fields, and since these are the same objects as the typed fields,
 * every write reaches its observers.
 */
package com.ss.android.ugc.aweme.creativetool.edit.volume;

import X.BaseViewModel;
import androidx.lifecycle.LiveData;
import X.LiveDataUtil;

public final class EditVolumeVM extends BaseViewModel {
    // Each "Copy" field is an untyped view of the field declared just before it.
    public final LiveData<Boolean> dismissEvent = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Each Copy field is declared right after its source because field initializers run in
     * declaration order, so it never copies a null reference.
     */
    public final LiveData dismissEventCopy = dismissEvent;
    public final LiveData<Float> originalVolume = new androidx.lifecycle.MutableLiveData<>();
    public final LiveData originalVolumeCopy = originalVolume;
    public final LiveData<Boolean> originalSoundEnabled = new androidx.lifecycle.MutableLiveData<>();
    public final LiveData originalSoundEnabledCopy = originalSoundEnabled;
    public final LiveData<Float> musicVolume = new androidx.lifecycle.MutableLiveData<>();
    public final LiveData musicVolumeCopy = musicVolume;
    /**
     * Every value starts unset (null) until first written, which is why the fragment defaults a
     * missing music flag to false.
     */
    public final LiveData<Boolean> musicEnabled = new androidx.lifecycle.MutableLiveData<>();
    public final LiveData musicEnabledCopy = musicEnabled;

    public final void setOriginalSoundEnabled(boolean enabled) {
        LiveDataUtil.setValue(this.originalSoundEnabled, enabled);
    }

    public final void setMusicEnabled(boolean enabled) {
        LiveDataUtil.setValue(this.musicEnabled, enabled);
    }

    public final void setOriginalVolume(float volume) {
        LiveDataUtil.setValue(this.originalVolume, volume);
    }

    public final void setMusicVolume(float volume) {
        LiveDataUtil.setValue(this.musicVolume, volume);
    }
}
