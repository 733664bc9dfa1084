/*
 * Deferred task that forwards one named event, with its Bundle parameters and persist setting, to
 * the context's MeasurementService when execute runs. The service is read from the context at run
 * time, not at construction.
 */
package app.core;

import android.os.Bundle;

public final class LogEventTask extends TimedTask
{
    public final AppMeasurementContext context;
    public final boolean persist;
    public final boolean realtime;
    public final Long timestamp;
    public final String eventName;
    public final String name;
    public final Bundle params;
    
    public LogEventTask(final AppMeasurementContext context, final Long timestamp, final String eventName, final String name, final Bundle params, final boolean persist) {
        super(context, true);
        this.context = context;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.name = name;
        this.params = params;
        // Always true; no constructor argument can change it.
        this.realtime = true;
        this.persist = persist;
    }
    
    @Override
    public final void execute() {
        // Without an explicit timestamp the task's start time is used.
        final long eventTime = (this.timestamp == null) ? this.startWallMillis : this.timestamp;
        final MeasurementService service = this.context.service;
        // The service must be present by the time the task runs, since it is checked for null
        // before the call.
        Preconditions2.checkNotNull(service);
        service.logEvent(this.eventName, this.name, this.params, this.realtime, this.persist, eventTime);
    }
}
