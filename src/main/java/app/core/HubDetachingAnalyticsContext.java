/*
 * Inherits everything from AnalyticsContextImpl except onDetach, which is final here so no
 * subclass can change the forwarding.
 */
package app.core;

public class HubDetachingAnalyticsContext extends AnalyticsContextImpl {
    public HubDetachingAnalyticsContext(AnalyticsCore core) {
        super(core);
    }

    /**
     * Detaching only forwards to the hub returned by core.getHub().
     */
    @Override
    public final void onDetach() {
        core.getHub().onDetach();
    }
}
