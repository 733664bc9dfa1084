/*
 * Holds observable state for the record screen: reset events, record status, flash, camera
 * readiness, renderer state and the current media. Each typed ObservableData has a raw-typed alias
 * that points to the same object. Of these holders, the class's own methods set only reset,
 * renderer state and record status; the other holders start empty.
 */
package com.ss.android.ugc.aweme.creativetool.record;

import X.BaseViewModel;
import X.ObservableData;
import app.layout.RecordPage;
import common.RecordStatus;

import com.ss.android.ugc.aweme.creativetool.media.MediaModel;

import kotlin.Unit;

public final class RecordUIViewModel extends BaseViewModel {
    public final ObservableData<Unit> resetEvent = new ObservableData<>();
    public final ObservableData resetEventLive = resetEvent;
    public final ObservableData<RecordStatus> recordStatus = new ObservableData<>();
    public final ObservableData recordStatusLive = recordStatus;
    public final ObservableData<Boolean> flashState = new ObservableData<>();
    public final ObservableData flashStateLive = flashState;
    public final ObservableData<Boolean> cameraReadyState = new ObservableData<>();
    public final ObservableData cameraReadyStateLive = cameraReadyState;
    public final ObservableData<Boolean> rendererState = new ObservableData<>();
    public final ObservableData rendererStateLive = rendererState;
    public final ObservableData<MediaModel> mediaData = new ObservableData<>();
    public final ObservableData mediaDataLive = mediaData;

    public final void emitReset() {
        // Unit carries no data, so each emission only signals observers to reset.
        resetEvent.setValue(Unit.INSTANCE);
    }

    /**
     * The primitive flag is boxed because the holder stores Boolean objects.
     */
    public final void setRendererState(boolean state) {
        this.rendererState.setValue(Boolean.valueOf(state));
    }

    /**
     * Each call wraps the flag and the page in a new RecordStatus, so observers receive a fresh
     * value every time.
     */
    public final void emitRecordStatus(boolean value, RecordPage recordPage) {
        this.recordStatus.setValue(new RecordStatus(value, recordPage));
    }
}
