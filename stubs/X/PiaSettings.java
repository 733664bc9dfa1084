// Stand-in for ByteDance PIA's settings provider handed to the engine at setup.
package X;

public final class PiaSettings {
    public static final PiaSettings INSTANCE = new PiaSettings();

    private PiaSettings() {
    }
}
