// Stand-in for the Tux UI kit's set-up state (the app's own UI kit, not published): whether the app has set the kit up.
package X;

public final class TuxSetup {
    public static volatile boolean enabled;

    private TuxSetup() {
    }
}
