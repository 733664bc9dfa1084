/*
 * Declares a watch-video component that binds into a Fragment's container, syncs tasks and events
 * with Integer-keyed callbacks, reports to a listener, and offers clear and stop.
 */
package com.bytedance.touchpoint.api.service;

import X.EventCallback;
import X.TouchPointTask;
import X.WatchVideoCompanion;
import X.WatchVideoListener;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.touchpoint.api.model.TaskEvent;

import java.util.List;
import java.util.Map;

public interface IWatchVideoService {
    /**
     * Interface fields are implicitly public, static and final, so every implementation and caller
     * shares this one constant.
     */
    static final WatchVideoCompanion instance = WatchVideoCompanion.INSTANCE;

    void bindView(Fragment fragment, ViewGroup container, boolean visible);

    void clear();

    String getVideoUrl(String key);

    void setListener(WatchVideoListener listener);

    void stop();

    void syncWatchData(List<TouchPointTask> tasks, List<TaskEvent> taskEvents, Map<Integer, EventCallback<TaskEvent>> callbacks);
}
