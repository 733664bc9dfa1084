package app.core;

public class ServiceHolder9 extends AnalyticsContextImpl {
    public ServiceHolder9(AnalyticsCore core) {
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
