/*
 * Declares paired attach and detach calls, each taking the Activity involved.
 */
package com.bytedance.touchpoint.api.service;

import android.app.Activity;

public interface IIncentiveFeedPlayerService {
    void attach(Activity activity);

    void detach(Activity activity);
}
