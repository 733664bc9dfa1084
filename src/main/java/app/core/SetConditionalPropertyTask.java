/*
 * Deferred task that hands one conditional-property Bundle, as given, to the context's
 * MeasurementService, stamped with the task's startWallMillis rather than the time execute runs.
 */
package app.core;

import android.os.Bundle;

public final class SetConditionalPropertyTask extends TimedTask
{
    public final AppMeasurementContext context;
    public final Bundle conditionalProperty;
    
    public SetConditionalPropertyTask(final AppMeasurementContext context, final Bundle conditionalProperty) {
        super(context, true);
        this.context = context;
        this.conditionalProperty = conditionalProperty;
    }
    
    @Override
    public final void execute() {
        final MeasurementService service = this.context.service;
        Preconditions2.checkNotNull(service);
        service.setConditionalUserProperty(this.conditionalProperty, this.startWallMillis);
    }
}
