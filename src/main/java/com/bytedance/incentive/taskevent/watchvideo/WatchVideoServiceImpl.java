/*
 * Keeps watch-video task data (tasks, events and integer-keyed callbacks), video urls by task key,
 * and a listener and a container reference. syncWatchData replaces tasks, events and callbacks but
 * leaves videoUrls alone, while clear empties all four collections. Neither touches the listener
 * or the container. bindView stores the container and sets its visibility, and stop drops both
 * references without changing the view.
 */
package com.bytedance.incentive.taskevent.watchvideo;

import X.EventCallback;
import X.TouchPointTask;
import X.WatchVideoListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.touchpoint.api.model.TaskEvent;
import com.bytedance.touchpoint.api.service.IWatchVideoService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the watch-video task data last synced and the container its progress view is bound to.
 */
public final class WatchVideoServiceImpl implements IWatchVideoService {
    public final List<TouchPointTask> tasks = new CopyOnWriteArrayList<>();
    public final List<TaskEvent> taskEvents = new CopyOnWriteArrayList<>();
    public final Map<Integer, EventCallback<TaskEvent>> callbacks = new ConcurrentHashMap<>();
    // Video urls by task key.
    public final Map<String, String> videoUrls = new ConcurrentHashMap<>();
    public volatile WatchVideoListener listener;
    public volatile ViewGroup container;

    @Override
    public final void bindView(Fragment fragment, ViewGroup container, boolean visible) {
        this.container = container;
        if (container != null) {
            // visible=false uses GONE, so the container also gives up its layout space, not just
            // its drawing.
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void clear() {
        tasks.clear();
        taskEvents.clear();
        callbacks.clear();
        videoUrls.clear();
    }

    @Override
    public final String getVideoUrl(String key) {
        // Guarded because ConcurrentHashMap throws on a null key. A null key therefore yields
        // null, the same as an unknown key.
        return key == null ? null : videoUrls.get(key);
    }

    @Override
    public final void setListener(WatchVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void stop() {
        listener = null;
        container = null;
    }

    @Override
    public final void syncWatchData(List<TouchPointTask> tasks, List<TaskEvent> taskEvents, Map<Integer, EventCallback<TaskEvent>> callbacks) {
        // Unlike clear, this leaves videoUrls in place, so urls stored earlier stay readable
        // through getVideoUrl after a sync.
        this.tasks.clear();
        this.taskEvents.clear();
        this.callbacks.clear();
        if (tasks != null) {
            this.tasks.addAll(tasks);
        }
        if (taskEvents != null) {
            this.taskEvents.addAll(taskEvents);
        }
        if (callbacks != null) {
            this.callbacks.putAll(callbacks);
        }
    }
}
