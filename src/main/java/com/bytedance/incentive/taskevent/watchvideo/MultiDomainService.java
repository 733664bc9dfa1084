/*
 * Stores the incentive task list, the task events and the integer-keyed callbacks, plus one config
 * and one state object that live as long as the service. syncTasks empties the three collections
 * and refills them from its arguments, so each sync fully replaces the last. clear empties the
 * collections without touching config or state. The concurrent collections let readers iterate
 * during a sync, though between the clear and the refill a reader can see them empty.
 */
package com.bytedance.incentive.taskevent.watchvideo;

import X.DomainConfig;
import X.DomainState;
import X.EventCallback;
import X.TouchPointTask;

import com.bytedance.touchpoint.api.model.TaskEvent;
import com.bytedance.touchpoint.api.service.IMultiDomainService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the incentive tasks, events and callbacks last synced for the multi-domain task flow.
 */
public final class MultiDomainService implements IMultiDomainService {
    /**
     * Final and never replaced, so the getters always return these same instances.
     */
    public final DomainConfig domainConfig = new DomainConfig();
    public final DomainState domainState = new DomainState();
    public final List<TouchPointTask> tasks = new CopyOnWriteArrayList<>();
    public final List<TaskEvent> taskEvents = new CopyOnWriteArrayList<>();
    public final Map<Integer, EventCallback<TaskEvent>> callbacks = new ConcurrentHashMap<>();

    @Override
    public final void clear() {
        tasks.clear();
        taskEvents.clear();
        callbacks.clear();
    }

    @Override
    public final DomainConfig getDomainConfig() {
        return domainConfig;
    }

    @Override
    public final DomainState getDomainState() {
        return domainState;
    }

    @Override
    public final void syncTasks(List<TouchPointTask> tasks, List<TaskEvent> taskEvents, Map<Integer, EventCallback<TaskEvent>> callbacks) {
        // A sync replaces what the last one held.
        clear();
        // A null argument leaves that collection empty instead of failing: syncTasks(list, null,
        // null) keeps only the tasks.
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
