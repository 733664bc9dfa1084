/*
 * Holds two one-shot signals for the recording progress widget, one to reset progress and one to
 * finish it. Each alias field points to the same `LiveValue` object, not a copy.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.progress;

import X.BaseViewModel;
import X.LiveValue;

import kotlin.Unit;

public final class RecordProgressVM extends BaseViewModel {
    public final LiveValue<Unit> resetProgressEvent = new LiveValue<>();
    public final LiveValue resetProgressEventAlias = this.resetProgressEvent;
    public final LiveValue<Unit> finishProgressEvent = new LiveValue<>();
    public final LiveValue finishProgressEventAlias = this.finishProgressEvent;
}
