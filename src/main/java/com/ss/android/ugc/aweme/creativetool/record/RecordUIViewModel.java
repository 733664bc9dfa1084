package com.ss.android.ugc.aweme.creativetool.record;

import app.layout.BaseViewModel;
import app.layout.FilterLiveData;
import app.layout.RecordPage;
import common.RecordStatus;

import com.ss.android.ugc.aweme.creativetool.media.MediaModel;

import kotlin.Unit;

/**
 * Each *Live field is the same instance as the field above it, so observers of either see
 * identical updates.
 */
public final class RecordUIViewModel extends BaseViewModel {
    public final FilterLiveData<Unit> resetEvent = new FilterLiveData<>();
    public final FilterLiveData resetEventLive = resetEvent;
    public final FilterLiveData<RecordStatus> recordStatus = new FilterLiveData<>();
    public final FilterLiveData recordStatusLive = recordStatus;
    public final FilterLiveData<Boolean> flashState = new FilterLiveData<>();
    public final FilterLiveData flashStateLive = flashState;
    public final FilterLiveData<Boolean> cameraReadyState = new FilterLiveData<>();
    public final FilterLiveData cameraReadyStateLive = cameraReadyState;
    public final FilterLiveData<Boolean> rendererState = new FilterLiveData<>();
    public final FilterLiveData rendererStateLive = rendererState;
    public final FilterLiveData<MediaModel> mediaData = new FilterLiveData<>();
    public final FilterLiveData mediaDataLive = mediaData;

    public final void emitReset() {
        // Unit carries no payload; observers react to the emission itself.
        resetEvent.setValue(Unit.INSTANCE);
    }

    public final void setRendererState(boolean z) {
        this.rendererState.setValue(Boolean.valueOf(z));
    }

    /**
     * Wraps the flag and page in one RecordStatus so observers receive both in a single update.
     */
    public final void emitRecordStatus(boolean z, RecordPage recordPage) {
        this.recordStatus.setValue(new RecordStatus(z, recordPage));
    }
}
