/*
 * Deferred task that removes one MeasurementEventListener from the context's MeasurementService
 * when execute runs. The service is read from the context then and checked for null first.
 */
package app.core;

public final class UnregisterListenerTask extends TimedTask
{
    public final AppMeasurementContext context;
    public final MeasurementEventListener listener;
    
    public UnregisterListenerTask(final AppMeasurementContext context, final MeasurementEventListener listener) {
        super(context, true);
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public final void execute() {
        final MeasurementService service = this.context.service;
        Preconditions2.checkNotNull(service);
        service.unregisterOnMeasurementEventListener(this.listener);
    }
}
