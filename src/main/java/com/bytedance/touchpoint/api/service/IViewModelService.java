package com.bytedance.touchpoint.api.service;

import X.TouchPointViewModel;

public interface IViewModelService {
    TouchPointViewModel getTextLinkViewModel();

    TouchPointViewModel getCoinBottomTabViewModel();

    TouchPointViewModel getPendantViewModel();

    TouchPointViewModel getTaskEventViewModel();

    /**
     * Null for an unknown touch point id.
     */
    TouchPointViewModel getViewModelByTouchPointID(int touchPointId);
}
