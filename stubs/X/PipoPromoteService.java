// Stand-in for ByteDance PIPO (payment SDK) service: init sets it up once (true), later calls answer false. No payment
// engine is in this build, so no payment method gets registered by it (see PipoRegistry).
package X;

public final class PipoPromoteService {
    private static PipoInitParams params;

    private PipoPromoteService() {
    }

    public static synchronized boolean init(PipoInitParams initParams) {
        if (params != null) {
            return false;
        }
        params = initParams;
        return true;
    }
}
