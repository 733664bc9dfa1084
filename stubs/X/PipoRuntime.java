// Stand-in for ByteDance PIPO (payment SDK) runtime: the SDK's process-wide runtime object.
package X;

public final class PipoRuntime {
    public static final PipoRuntime INSTANCE = new PipoRuntime();

    private PipoRuntime() {
    }
}
