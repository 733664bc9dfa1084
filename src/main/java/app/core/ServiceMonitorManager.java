/*
 * Gives each crash registration a queue of ServiceMonitorEvent entries and publishes that queue in
 * static maps, where ServiceMonitorUploader drains it. The first instance ever created starts the
 * shared uploader, 30 seconds later. After that, the uploader keeps itself scheduled while
 * pendingCount or pendingRetryCount is above zero. The static counters and maps are shared by
 * every instance in the process.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceMonitorManager {
    /**
     * Keyed by registration, so a second instance for an equal registration replaces the earlier
     * queue in both maps.
     */
    public static final ConcurrentHashMap<CrashRegistration, ConcurrentLinkedQueue<ServiceMonitorEvent>> queueMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<CrashRegistration, ConcurrentLinkedQueue<ServiceMonitorEvent>> backupQueueMap = new ConcurrentHashMap<>();
    public static final CopyOnWriteArrayList<ServiceMonitorManager> instances = new CopyOnWriteArrayList<>();
    /**
     * Decremented by the uploader for each event it drains, and a positive value keeps it
     * rescheduling.
     */
    public static final AtomicInteger pendingCount = new AtomicInteger(0);
    public static final AtomicInteger pendingRetryCount = new AtomicInteger(0);
    /**
     * Mirrors whether an upload run is pending.
     */
    public static volatile boolean isScheduled = false;
    public EventConfig eventConfig;
    public final ConcurrentLinkedQueue<ServiceMonitorEvent> queue = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<ServiceMonitorEvent> otherQueue;

    public ServiceMonitorManager(CrashRegistration crashRegistration) {
        queueMap.put(crashRegistration, this.queue);
        this.otherQueue = new ConcurrentLinkedQueue<>();
        backupQueueMap.put(crashRegistration, this.queue);
        instances.add(this);
        ServiceMonitorUploader serviceMonitorUploader = ServiceMonitorUploader.INSTANCE;
        // The uploader's own flag is never cleared, so this block runs at most once per process.
        if (!serviceMonitorUploader.scheduled) {
            serviceMonitorUploader.scheduled = true;
            isScheduled = true;
            Scheduler.register(serviceMonitorUploader);
            Scheduler.schedule(30000L, serviceMonitorUploader);
        }
    }
}
