/*
 * Declares a service that exposes a domain config and state, syncs tasks with their events and
 * Integer-keyed callbacks, and can be cleared.
 */
package com.bytedance.touchpoint.api.service;

import X.DomainConfig;
import X.DomainState;
import X.EventCallback;
import X.TouchPointTask;

import com.bytedance.touchpoint.api.model.TaskEvent;

import java.util.List;
import java.util.Map;

public interface IMultiDomainService {
    void clear();

    DomainConfig getDomainConfig();

    DomainState getDomainState();

    void syncTasks(List<TouchPointTask> tasks, List<TaskEvent> taskEvents, Map<Integer, EventCallback<TaskEvent>> callbacks);
}
