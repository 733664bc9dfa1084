/*
 * Five getters that each return a TouchPointTrigger. Four take no argument, one per fixed place,
 * and one picks the trigger by an integer touch point id.
 */
package com.bytedance.touchpoint.api.service;

import X.TouchPointTrigger;

/**
 * Hands out the host's touch point view models, by place or by touch point id (null when the id
 * has none).
 */
public interface IViewModelService {
    TouchPointTrigger getTextLinkViewModel();

    TouchPointTrigger getCoinBottomTabViewModel();

    TouchPointTrigger getPendantViewModel();

    TouchPointTrigger getTaskEventViewModel();

    TouchPointTrigger getViewModelByTouchPointID(int touchPointId);
}
