/*
 * Holds one observable finished flag that PreviewFragment subscribes to.
 */
package com.ss.android.ugc.aweme.profile.edit.preview;

import X.BaseViewModel;
import X.ObservableData;

public final class PreviewViewModel extends BaseViewModel {
    public static final int DEFAULT_STATE = 0;
    public final ObservableData<Boolean> finished = new ObservableData<>();
}
